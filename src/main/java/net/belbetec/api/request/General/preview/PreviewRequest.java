/*
 * Package-private base class that fixes the daily preview path for its subclasses.
 */
package net.belbetec.api.request.General.preview;

import net.belbetec.api.request.Common.BaseServerDA;

abstract class PreviewRequest extends BaseServerDA {


    PreviewRequest() {
        super("/stk/daily_preview/");
    }
}
