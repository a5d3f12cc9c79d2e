package app.database.seeding

import veldetra.app.data.local.room.database.AppDatabase

/** Writes the reference lists fetched from the server into Room (see SeedAgentsCoroutine). */
class ListPresenter(val database: AppDatabase)
