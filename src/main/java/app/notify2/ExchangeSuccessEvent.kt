package app.notify2

/** Diamonds were exchanged for coins: a call's low-balance notice can go. */
class ExchangeSuccessEvent
