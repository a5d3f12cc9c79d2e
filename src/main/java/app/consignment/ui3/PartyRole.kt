package app.consignment.ui3

/** Which party of a consignment a row, a call or a signature is about. */
enum class PartyRole { SENDER, RECEIVER }
