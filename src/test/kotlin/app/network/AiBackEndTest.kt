/*
 * Runs each AI call of the app's repositories against an AiStandInServer that is started on a free
 * port before every test. AppGlobals.aiServerUrl is pointed at that server before any client is
 * built. Input images are drawn with java.awt into a temporary folder, and the results are read
 * back with ImageIO to check sizes and colours. Which side of Either holds the result differs by
 * call, as each test's cast shows, while the fitting call returns an ApiResult. The last test
 * checks the error codes for a server failure and for a refused connection.
 */
package app.network

import android.app.Application
import androidx.lifecycle.ProcessLifecycleOwner
import app.config4.ApplicationObserver
import app.fitting5.FittingRepositoryImpl
import app.network.response.ApiResult as FittingResult
import app.result.Either
import app.service.ServiceHubImpl
import app.timestamp.TimeStampRepositoryImpl
import config.AppGlobals
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.runBlocking
import model.AiOutPaintingRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stub.aiserver.AiStandInServer
import java.awt.Color
import java.awt.Graphics2D
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** Each AI call through the app's repositories, against the stand-in server on a free port. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AiBackEndTest {
    @get:Rule val tmp = TemporaryFolder()
    private lateinit var server: AiStandInServer

    @Before fun startServer() {
        // Port 0 lets the system pick a free port; the URL is set here because service() reads it
        // whenever it builds Retrofit.
        server = AiStandInServer.start(0)
        AppGlobals.aiServerUrl = server.baseUrl()
    }

    @After fun stopServer() = server.stop()

    private fun repo() = ApiServiceAIRepo(ApiClient.createService())

    /** The app/di2 ApiClient's Retrofit, built the same way (that file waits for the picker classes). */
    private fun <T> service(type: Class<T>): T = Retrofit.Builder().baseUrl(AppGlobals.aiServerUrl)
        .addConverterFactory(GsonConverterFactory.create()).build().create(type)

    /**
     * Writes a w by h RGB PNG filled with bg, then runs draw on its Graphics2D; the nanoTime name
     * keeps files in one test from colliding.
     */
    private fun png(w: Int, h: Int, bg: Color = Color.WHITE, draw: Graphics2D.() -> Unit = {}): File {
        val image = BufferedImage(w, h, BufferedImage.TYPE_INT_RGB)
        image.createGraphics().apply { color = bg; fillRect(0, 0, w, h); draw(); dispose() }
        return tmp.newFile("${System.nanoTime()}.png").also { ImageIO.write(image, "png", it) }
    }

    private fun rgb(file: File, x: Int, y: Int) = Color(ImageIO.read(file).getRGB(x, y))

    @Test fun enhanceReturnsTheImageTwiceTheSize() = runBlocking {
        // enhanceImage returns a flow; first() takes its first emission, which here carries the
        // enhanced file on Left.
        val result = repo().enhanceImage(tmp.newFolder(), png(40, 30), true).first()
        val image = ImageIO.read((result as Either.Left).value)
        // 40 by 30 in gives 80 by 60 out: each side doubles.
        assertEquals(80 to 60, image.width to image.height)
    }

    @Test fun segmentFindsTheTwoShapes() = runBlocking {
        // A red square over 10..40 and a blue circle over x 70..110, y 30..70, both on white.
        val photo = png(120, 80) {
            color = Color.RED; fillRect(10, 10, 30, 30)
            color = Color.BLUE; fillOval(70, 30, 40, 40)
        }
        val segments = (repo().getSegmentObject(photo) as Either.Right).value
        assertEquals(2, segments.size)
        // The square starts at (10, 10); the range of 8..12 leaves two pixels of slack around the
        // outline the server returns.
        assertTrue(segments.any { it.xLeft in 8..12 && it.yTop in 8..12 && it.matrix.isNotEmpty() })
    }

    @Test fun removeFillsTheMaskedArea() = runBlocking {
        val photo = png(80, 80, Color.GRAY) { color = Color.RED; fillRect(30, 30, 20, 20) }
        // The white mask square spans 28..52, two pixels past the red square on every side, so the
        // whole red area is masked.
        val mask = png(80, 80, Color.BLACK) { color = Color.WHITE; fillRect(28, 28, 24, 24) }
        val result = RemoveObjectBlock(repo(), photo, mask, tmp.newFolder(), null).invoke()
        val centre = rgb((result as Either.Right).value, 40, 40)
        // The centre (40, 40) was red; after removal its red must exceed its green by less than
        // 20. The colour is used as the failure message.
        assertTrue("$centre", centre.red - centre.green < 20)
    }

    @Test fun outPaintingGrowsTheCanvasPerSide() = runBlocking {
        val done = CompletableDeferred<File>()
        // Scales are fractions of the photo per side: a width of 100 grows by 0.5 on the left and
        // 0.5 on the right to 200, and a height of 50 grows by 0 above and 1 below to 100.
        val request = AiOutPaintingRequest(png(100, 50), tmp.newFolder(), prompt = null,
            leftScale = 0.5f, rightScale = 0.5f, upScale = 0f, downScale = 1f)
        // The result comes through callbacks: the deferred turns success into a value to await,
        // and the error callback fails the test with its code and message.
        repo().generateOutPainting(request, { done.complete(it) }, { code, msg -> error("$code $msg") })
        val image = ImageIO.read(done.await())
        assertEquals(200 to 100, image.width to image.height)
    }

    @Test fun tryOnLaysTheGarmentOnThePerson() = runBlocking {
        val person = png(100, 200) { color = Color.DARK_GRAY; fillRect(20, 10, 60, 180) }
        val cloth = png(60, 60) { color = Color.RED; fillRect(10, 10, 40, 40) }
        val result = FittingRepositoryImpl(service(app.network.service.FittingService::class.java))
            .generateFittingImage(person.path, cloth.path, "full_body")
        val file = (result as FittingResult.Success).data!!
        assertEquals(100 to 200, ImageIO.read(file).let { it.width to it.height })
        // (50, 70) lies on the grey body; red above 150 with green below 100 means the red garment
        // covers that point.
        assertTrue(rgb(file, 50, 70).let { it.red > 150 && it.green < 100 })
    }

    @Test fun serverTimeIsStoredAsTheOffset() = runBlocking {
        // A value the check below rejects, so the test passes only if resuming stores a new one.
        AppGlobals.startTime = 123_456_789
        val hub = ServiceHubImpl(FittingRepositoryImpl(service(app.network.service.FittingService::class.java)),
            TimeStampRepositoryImpl(service(TimeStampApi::class.java)))
        val scope = CoroutineScope(Job())
        // Work that onResume starts in this scope is awaited by joining every child of the scope's
        // Job.
        ApplicationObserver(scope, hub).onResume(ProcessLifecycleOwner.get())
        scope.coroutineContext[Job]!!.children.toList().joinAll()
        // Server and device run on the same machine, so the stored offset lands between -5000 and
        // 0.
        assertTrue("${AppGlobals.startTime}", AppGlobals.startTime in -5_000..0)
    }

    @Test fun serverErrorIs1001AndRefusedConnectionIs1000() = runBlocking {
        // A .png file that holds text, which the server cannot read as an image.
        val notAnImage = tmp.newFile("note.png").apply { writeText("no image") }
        val badInput = repo().enhanceImage(tmp.newFolder(), notAnImage, true).first()
        // A server-side failure gives code 1001 as the first element of the Right pair.
        assertEquals(1001, (badInput as Either.Right).value.first)
        // Starts a second server only to take its URL, then stops it, so nothing listens on that
        // port and the connection is refused.
        AppGlobals.aiServerUrl = AiStandInServer.start(0).run { baseUrl().also { stop() } }
        val refused = repo().enhanceImage(tmp.newFolder(), png(10, 10), true).first()
        assertEquals(1000, (refused as Either.Right).value.first)
    }
}
