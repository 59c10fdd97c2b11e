package net.belbetec.api.response.config;

/**
 * Reply of /conf/?commdrtime=, shaped as the full configuration reply.
 */
public class ConfigurationUpdateResponse extends ConfigurationResponse {
}
