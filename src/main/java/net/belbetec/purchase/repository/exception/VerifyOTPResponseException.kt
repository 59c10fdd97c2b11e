/*
 * Has the same shape as ErrorResponseException, but is a separate type, so a catch clause can
 * handle it on its own.
 */
package net.belbetec.purchase.repository.exception

import net.belbetec.purchase.repository.response.ErrorResponse

class VerifyOTPResponseException (val errorResponse: ErrorResponse) : Exception()
