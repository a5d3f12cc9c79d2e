package app.delivery

/** When the receiver pays: before delivery (payment term 0) or after it (1). */
enum class DeliveryTiming { BEFORE_DELIVERY, AFTER_DELIVERY }
