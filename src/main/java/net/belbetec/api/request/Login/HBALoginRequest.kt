package net.belbetec.api.request.Login

/**
 * Class to collect parameters for an HBA login request
 */
data class HBALoginRequest(
        private val publicId: String? = null,
        private val model: String? = null,
        private val mac: String? = null,
        private val serialNumber: String? = null)
