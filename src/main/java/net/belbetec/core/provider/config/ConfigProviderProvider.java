/*
 * Picks the provider for a login setup: ANTV gets GSConfigProvider and FANTV gets
 * FibreConfigProvider. Any value without a case falls through to DefaultConfigProvider.
 */
package net.belbetec.core.provider.config;

public class ConfigProviderProvider {

    public static ConfigProvider getConfigProvider(LoginConfig loginConfig){

        switch (loginConfig){
            case ANTV:
                return new GSConfigProvider();
            case FANTV:
                return new FibreConfigProvider();
        }
        return new DefaultConfigProvider();
    }

}
