package veldetra.app.data.remote.repository_impl.login

import app.result.Success
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import veldetra.app.data.ProgramClient

@RunWith(RobolectricTestRunner::class)
class AuthRepositoryImplTest {

    @Test
    fun logsInByPasswordAndByOtp() = runBlocking {
        val client = ProgramClient()
        client.backend.reset()
        val auth = client.auth

        val refused = auth.verifyUserNameAndPassword("driver1", "wrong") as Success
        assertFalse(refused.data.result)
        val byPassword = auth.verifyUserNameAndPassword("driver1", "secret1") as Success
        assertEquals("1001", byPassword.data.user!!.userNo)

        val mobile = "09120000001"
        assertEquals(true, (auth.getOtp(mobile) as Success).data.result)
        assertFalse((auth.verifyOtp(mobile, "000000") as Success).data.result)
        val byOtp = auth.verifyOtp(mobile, client.backend.store.otp(mobile)!!) as Success
        assertEquals("1001", byOtp.data.user!!.userNo)
    }
}
