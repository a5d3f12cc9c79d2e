package app.manifest.flow

/** The manifest's three consignment tables. */
enum class ConsTab { ALL_CONS, SUBMITTED_CONS, FAILED_CONS }
