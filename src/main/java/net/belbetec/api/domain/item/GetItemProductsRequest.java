/*
 * Requests the products of one item: the id fills the single path slot for both the request and
 * its request string, and the reply is typed as GetItemProductsResponse.
 */
package net.belbetec.api.domain.item;

import net.belbetec.api.request.Common.BaseServerDA;

public class GetItemProductsRequest extends BaseServerDA
{
    private final String id;

    public GetItemProductsRequest(String id)
    {
        super("/get_products/%s/");
        this.id = id;
    }

    @Override
    public GetItemProductsResponse performAction()
    {
        return getRequest(GetItemProductsResponse.class, id);
    }

    @Override
    public String getRequestString()
    {
        return super.actionString(id);
    }
}
