package app.notify2

/** Asks the open gift panel of a call to go to recharging (or exchanging diamonds for coins). */
class RechargeOrExchangeEvent
