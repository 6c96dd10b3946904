package app.di2

import mq.a_2

class FittingLazyProvider(private val owner: ApiClient) : a_2<Any?> {
    /**
     * This builds a new Retrofit and OkHttpClient on every invocation.
     */
    override fun invoke(): Any? = owner.createRetrofit("https://core-fitting.service.example")
}
