/*
 * Declares a distinct subtype of BaseResponse that adds no fields or methods.
 */
package net.belbetec.api.response.Live;

import net.belbetec.api.response.common.BaseResponse;

public class LiveResponse extends BaseResponse {
}
