package net.belbetec.settopbox.ui.settings.models;

/**
 * One name and value row of the account information list.
 */
public class AccountInfo {

    private String name;

    private String value;

    public AccountInfo(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
