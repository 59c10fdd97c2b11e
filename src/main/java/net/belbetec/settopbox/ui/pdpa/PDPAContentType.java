/*
 * Two content kinds, terms and privacy, each with a lowercase string returned by getName.
 */
package net.belbetec.settopbox.ui.pdpa;

public enum PDPAContentType {

    TERMS("terms"),
    PRIVACY("privacy");

    private String name;

    PDPAContentType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

}
