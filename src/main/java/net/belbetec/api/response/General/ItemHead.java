package net.belbetec.api.response.General;

import net.belbetec.api.response.common.Item;

/**
 * The item of a /get_item/ reply ("head"); it carries the item's full card.
 */
public class ItemHead extends Item {
}
