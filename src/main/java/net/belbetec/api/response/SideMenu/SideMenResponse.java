/*
 * Declares a distinct subtype of BaseResponse that adds no fields or methods.
 */
package net.belbetec.api.response.SideMenu;

import net.belbetec.api.response.common.BaseResponse;

public class SideMenResponse extends BaseResponse {
}
