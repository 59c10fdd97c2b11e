/*
 * The two login setups that ConfigProviderProvider switches on to choose a provider.
 */
package net.belbetec.core.provider.config;

public enum LoginConfig {
    FANTV,
    ANTV
}
