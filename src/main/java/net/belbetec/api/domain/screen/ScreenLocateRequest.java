/*
 * Locates screens for an item, building the item id into the path at construction instead of
 * passing it as a format argument.
 */
package net.belbetec.api.domain.screen;

import net.belbetec.api.request.Common.BaseServerDA;

public class ScreenLocateRequest extends BaseServerDA
{
    public ScreenLocateRequest(String itemId)
    {
        // A null itemId becomes the text null in the path.
        super("/locate/item/" + itemId + "/");
    }

    @Override
    public ScreenLocateResponse performAction()
    {
        return getRequest(ScreenLocateResponse.class);
    }
}
