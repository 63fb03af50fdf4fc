/*
 * Registers Koin worker definitions so the three reader save workers are built with the Android
 * context and injected dependencies.
 */
package mam.reader.ilibrary.di

import mam.reader.ilibrary.reader.SaveBookmarksWorker
import mam.reader.ilibrary.reader.SaveHighlightWorker
import mam.reader.ilibrary.reader.SaveReadingWorker
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.workmanager.dsl.worker
import org.koin.dsl.module

val workerModule = module {
	worker {
		SaveReadingWorker(androidContext(), get(), get())
	}

	worker {
		// Each get() resolves by the matching constructor parameter's type, so every such type
		// must be bound.
		SaveBookmarksWorker(androidContext(), get(), get(), get(), get())
	}

	worker {
		SaveHighlightWorker(androidContext(), get(), get(), get(), get())
	}
}
