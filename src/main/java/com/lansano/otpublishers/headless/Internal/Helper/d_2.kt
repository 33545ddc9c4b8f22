package com.lansano.otpublishers.headless.Internal.Helper

/** A class the shrinker merged into the consent SDK's package; the app's graph uses it as its consent module. */
class d_2
