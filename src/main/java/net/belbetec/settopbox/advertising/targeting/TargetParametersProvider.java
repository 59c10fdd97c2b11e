/*
 * Common contract: every targeting provider exposes its parameters as a flat string-to-string map.
 */
package net.belbetec.settopbox.advertising.targeting;

import java.util.Map;

public interface TargetParametersProvider {

    Map<String, String> getAsMap();
}
