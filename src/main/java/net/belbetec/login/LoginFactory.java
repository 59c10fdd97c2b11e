/*
 * Holds one LoginInterfaceImpl, created when the class loads, and returns that same instance on
 * every call.
 */
package net.belbetec.login;

public class LoginFactory {

    private static LoginInterfaceImpl defaultLoginInterface = new LoginInterfaceImpl();

    public static ILoginInterface getDefaultLoginInterface() {
        return defaultLoginInterface;
    }

}
