/*
 * Koin module that provides one Api, built by Retrofit with Gson parsing and coroutine call
 * adapters, and MainViewModel instances that each receive that Api through get().
 */
package desoft.cu.redpinar.di

import com.galdelin.bromas.BuildConfig
import com.galdelin.bromas.MainViewModel
import com.galdelin.bromas.api.Api
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The system property bromas.base_url points the app at another server than BuildConfig.BASE_URL.
 */
val appModule = module {
    // Koin builds this once per start, at the first get(), so the base URL property is read then;
    // a test must set it before anything asks for the Api.
    single<Api> {
        Retrofit.Builder()
            .baseUrl(System.getProperty("bromas.base_url", BuildConfig.BASE_URL))
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .build()
            .create(Api::class.java)
    }
    viewModel { MainViewModel(get()) }
}
