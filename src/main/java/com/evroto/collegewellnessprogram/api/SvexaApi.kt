package com.evroto.collegewellnessprogram.api

import com.github.kittinunf.fuel.Fuel
import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.extensions.jsonBody
import com.github.kittinunf.result.Result
import com.evroto.collegewellnessprogram.models.svexa.Algorithm
import com.evroto.collegewellnessprogram.models.svexa.RatingsStrings
import com.evroto.collegewellnessprogram.models.svexa.SurveyResult
import com.evroto.collegewellnessprogram.models.svexa.VersionsResponse
import com.evroto.collegewellnessprogram.util.gson

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

/**
 * Client of the Svexa API. Each call runs the blocking Fuel request in async on the given context;
 * a non-2xx reply or a network error comes back as Result.Failure.
 */
class SvexaApi(ctx: CoroutineContext) : CoroutineScope {

    override val coroutineContext: CoroutineContext = ctx

    private fun url(path: String) = ApiSettings.baseUrl(ApiSettings.SVEXA_BASE_URL) + path

    fun fetchVersionsAsync(): Deferred<Result<VersionsResponse, FuelError>> = async {
        Fuel.get(url("versions"))
            .responseObject(VersionsResponse.Deserializer).third
    }

    fun fetchAlgorithmsAsync(version: Int): Deferred<Result<Algorithm, FuelError>> = async {
        Fuel.get(url("algorithms/$version"))
            .responseObject(Algorithm.Deserializer).third
    }

    fun fetchRatingStringsAsync(version: Int): Deferred<Result<RatingsStrings, FuelError>> = async {
        Fuel.get(url("ratingstrings/$version"))
            .responseObject(RatingsStrings.Deserializer).third
    }

    /**
     * Posts {"answers": {tag: value}, "dateKey": YYYYMMdd}. The reply is a JSON array of results.
     */
    fun postSurveyAsync(answers: HashMap<String, Int>, dateKey: Int): Deferred<Result<List<SurveyResult>, FuelError>> = async {
        val body = gson.toJson(hashMapOf("answers" to answers, "dateKey" to dateKey))
        Fuel.post(url("survey"))
            .jsonBody(body)
            .responseObject(SurveyResult.Deserializer).third
    }
}
