/*
 * Registers four API repository types in a Koin module, each built from endpoint URLs read from
 * AppConfig.
 */
package mam.reader.ilibrary.di

import com.zalvivio.ilibrarycore.api.ApiELibraryRepository
import com.zalvivio.ilibrarycore.api.GraphQLApiElibraryRepository
import com.zalvivio.ilibrarycore.api.MccpAgentApiElibraryRepository
import com.zalvivio.ilibrarycore.api.StorageClientApiElibraryRepository
import mam.reader.ilibrary.AppConfig
import org.koin.dsl.module

val appModule = module {
    // factory builds a new repository on every injection, so the AppConfig URLs are read again
    // each time rather than fixed once as a singleton would be.
    factory {
        ApiELibraryRepository(AppConfig.baseUrl, AppConfig.newBaseUrl)
    }
    factory {
        MccpAgentApiElibraryRepository(AppConfig.mccpAgentUrl)
    }
    factory {
        GraphQLApiElibraryRepository(AppConfig.graphUrl)
    }
    factory {
        StorageClientApiElibraryRepository(AppConfig.storageClientUrl)
    }
}
