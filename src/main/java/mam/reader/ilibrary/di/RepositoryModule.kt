/*
 * Registers the local library database, four of its DAOs and a repository over them as Koin
 * singletons, so each is built once on first request and then shared.
 */
package mam.reader.ilibrary.di

import com.zalvivio.ilibrarycore.db.LocalELibraryDB
import com.zalvivio.ilibrarycore.db.LocalELibraryDBRepository
import com.zalvivio.ilibrarycore.db.dao.BookReadingDao
import com.zalvivio.ilibrarycore.db.dao.MediaDao
import com.zalvivio.ilibrarycore.db.dao.TempBookmarksDao
import com.zalvivio.ilibrarycore.db.dao.TempHighlightDao
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val repositoryModule = module {
    // Each DAO definition below reads this single database instance, which needs the Android
    // context Koin was started with.
    single { LocalELibraryDB(androidContext()) }
    single { get<LocalELibraryDB>().bookReadingDao() }
    single { get<LocalELibraryDB>().mediaDao() }
    single {
        // Two of these DAOs are declared further down; that still works because Koin resolves them
        // only when the repository is first requested.
        LocalELibraryDBRepository(
            get<BookReadingDao>(),
            get<MediaDao>(),
            get<TempBookmarksDao>(),
            get<TempHighlightDao>(),
        )
    }
    single { get<LocalELibraryDB>().tempBookmarksDao() }
    single { get<LocalELibraryDB>().tempHighlightsDao() }
}
