/*
 * Gson maps the reply's data key to packagesData and its error key to error. Both are nullable, so
 * either one may be missing and callers must check.
 */
package net.belbetec.purchase.repository.response

import com.google.gson.annotations.SerializedName
import net.belbetec.purchase.repository.data.Error
import net.belbetec.purchase.repository.data.PackagesData

data class GetOfferPackagesResponse(
    @SerializedName("data")
    val packagesData: PackagesData?,

    @SerializedName("error")
    val error: Error?
)
