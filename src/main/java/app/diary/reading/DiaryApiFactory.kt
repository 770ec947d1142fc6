package app.diary.reading

import app.network.ApiConfig

private const val BASE_URL = "https://api.journal-service.example"

object DiaryApiFactory : Function0<DiaryService> {
    /**
     * Builds the service on the shared HTTP client. DiaryApiHolder runs this once through its
     * lazy.
     */
    override fun invoke(): DiaryService {
        val client = ApiConfig.shared.httpClient()
        val builder = d.c.a.a.a_2.C(BASE_URL)
        val converterFactory = s.g0.a.a_2.c()
        return d.c.a.a.a_2.m(builder.d, converterFactory, builder, client, DiaryService::class.java) as DiaryService
    }
}
