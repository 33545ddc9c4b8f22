// Stand-in for the consent SDK's display reason (not served).
package com.lansano.otpublishers.headless.Public.OTUIDisplayReason

/** Why the consent SDK shows one of its views. */
class OTUIDisplayReason
