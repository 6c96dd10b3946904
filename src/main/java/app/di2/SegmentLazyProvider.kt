package app.di2

import mq.a_2

/**
 * The owner is typed ApiClient, so no variant switch or cast can fail.
 */
class SegmentLazyProvider(private val owner: ApiClient) : a_2<Any?> {
    override fun invoke(): Any? = owner.createRetrofit("https://segment-core.service.example")
}
