/*
 * Builds a NotificationViewModel for Koin, injecting the ApiELibraryRepository resolved from the
 * requesting scope.
 */
package mam.reader.ilibrary.di

import com.zalvivio.ilibrarycore.api.ApiELibraryRepository
import mam.reader.ilibrary.notification.viewmodel.NotificationViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object NotificationViewModelDefinition : (Scope, DefinitionParameters) -> NotificationViewModel {
    /**
     * Any DefinitionParameters are ignored, so the repository must already be bound in a loaded
     * module.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): NotificationViewModel =
        NotificationViewModel(scope.get(ApiELibraryRepository::class))
}
