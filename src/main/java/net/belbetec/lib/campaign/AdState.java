package net.belbetec.lib.campaign;

/**
 * States of an ad campaign, read through getCurrentState and set through updateState.
 */
public enum AdState {
    IDLE,
    STARTED,
    //waiting out the zap linger timeout before the preroll starts
    LINGERING,
    //current state of loading preroll video
    LOADING,
    //set after preroll loading was finished
    LOADED,
    PLAYING,
    PAUSED
}
