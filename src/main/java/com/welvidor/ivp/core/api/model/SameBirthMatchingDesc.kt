package com.welvidor.ivp.core.api.model

/**
 * The match description inside SameBirthMatchingResult. No caller reads a field of it yet.
 */
class SameBirthMatchingDesc
