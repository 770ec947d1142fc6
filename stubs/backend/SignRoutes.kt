/*
 * Stand-in for the backend's sign endpoints (and the SMS gateway behind them): users are kept by calling
 * code and number; each SMS code request makes a random code, prints it in the log and replaces the last
 * one; a code is good once and for ten minutes. Logins and registers open a session.
 */
package backend

import kotlin.random.Random

class SmsCode(val code: String, val sentAt: Long)

fun Backend.findUser(callingCode: String, mobile: String) = users.firstOrNull { it.callingCode == callingCode && it.mobile == mobile }

fun Backend.signRoutes() {
    fun number(call: Backend.Call) = call.param("calling_code") + " " + call.param("mobile")

    fun checkSmsCode(call: Backend.Call) {
        val sent = smsCodes[number(call)]
        if (sent == null || sent.code != call.param("sms_code") || System.currentTimeMillis() - sent.sentAt > 600_000) {
            throw Backend.Refusal(403, "wrong or stale sms code")
        }
        smsCodes.remove(number(call))
    }

    fun loginUser(user: Backend.User) = mapOf("login_user" to mapOf(
        "ssid" to openSession(user), "user_id" to user.id, "account_code" to user.accountCode, "nick_name" to user.nickname))

    routes["POST /login/sendsmscode"] = { call ->
        if (call.param("mobile").isBlank()) throw Backend.Refusal(400, "empty mobile number")
        val registered = findUser(call.param("calling_code"), call.param("mobile")) != null
        if (call.param("type") == "2" && !registered) throw Backend.Refusal(404, "number not registered")
        val code = Random.nextInt(100000, 1000000).toString()
        smsCodes[number(call)] = SmsCode(code, System.currentTimeMillis())
        println("sms gateway: code $code for +${number(call)}")
        mapOf("login_status" to if (registered) 1 else 2)
    }
    routes["POST /login/smscodelogin"] = { call ->
        val user = findUser(call.param("calling_code"), call.param("mobile")) ?: throw Backend.Refusal(404, "number not registered")
        checkSmsCode(call)
        loginUser(user)
    }
    routes["POST /login/passwordlogin"] = { call ->
        val user = findUser(call.param("calling_code"), call.param("mobile"))
        if (user == null || user.passwordMd5 != call.param("password")) throw Backend.Refusal(403, "wrong number or password")
        loginUser(user)
    }
    routes["POST /login/register"] = { call ->
        if (findUser(call.param("calling_code"), call.param("mobile")) != null) throw Backend.Refusal(409, "number already registered")
        checkSmsCode(call)
        loginUser(register(call.param("calling_code"), call.param("mobile"), call.param("nick_name"), call.param("password")))
    }
    routes["POST /login/resetpassword"] = { call ->
        val user = findUser(call.param("calling_code"), call.param("mobile")) ?: throw Backend.Refusal(404, "number not registered")
        checkSmsCode(call)
        user.passwordMd5 = call.param("password")
        null
    }
    routes["POST /login/logout"] = { call ->
        call.user()
        sessions.remove(call.ssid)
        null
    }
}
