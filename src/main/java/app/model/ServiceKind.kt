package app.model

/** The two tabs of a proof form: the signature pad and the attached pictures. */
enum class ServiceKind { SIGNATURE, ATTACHMENTS }
