/*
 * Wraps a parsed ErrorResponse so it can be thrown and caught.
 */
package net.belbetec.purchase.repository.exception

import net.belbetec.purchase.repository.response.ErrorResponse

class ErrorResponseException (val errorResponse: ErrorResponse) : Exception()
