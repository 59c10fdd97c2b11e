package com.elveto.cmsdk.listviewhelpers;

/**
 * A view or adapter that shows advertisements and is told when the campaigns change.
 */
public interface AdvertisementContainer {

    void refreshAdvertisements();
}
