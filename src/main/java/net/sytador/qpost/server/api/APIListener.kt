/*
 * Routes APIResultWork's inBack and onPost hooks to inBackground and onPostExcute, while execute
 * starts run, first storing a given response with data when one is passed.
 */
package net.sytador.qpost.server.api

import net.sytador.qpost.data.APIModel

abstract class APIListener<Result> : APIResultWork<Result>() {

    override fun inBack(apiResult: APIModel?): Result {
        return inBackground(apiResult)
    }

    override fun onPost(result: Result) {
        onPostExcute(result)
    }

    /**
     * Returns this so a delay can be chained straight into execute.
     */
    override fun deleyTime(timemilli: Int): APIListener<*> {
        super.deleyTime(timemilli)
        return this
    }

    fun execute() {
        run()
    }

    fun execute(response: APIModel?) {
        data(response)
        run()
    }
}
