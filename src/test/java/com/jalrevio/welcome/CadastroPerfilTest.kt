/*
 * Opens CadastroActivity for a member signed in through the Platform rule and checks the profile
 * screen against what the test server stores. open waits until the profile's lists and choices are
 * filled; the tests then edit fields, custom questions, the photo, children and addresses, and
 * read the stored account back from the server. Choices are made by clicking rows in the latest
 * AlertDialog, photos are fed in through the shadowed content resolver and activity results, and
 * the last test drives the lifecycle through the kept controller to reload the screen in onStart.
 */
package com.jalrevio.welcome

import android.Manifest.permission.CAMERA
import android.Manifest.permission.READ_MEDIA_IMAGES
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.view.View.MeasureSpec
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.exifinterface.media.ExifInterface
import androidx.recyclerview.widget.RecyclerView
import com.jalrevio.old.activities.conta.CadastroEnderecoActivity
import com.jalrevio.old.activities.conta.CadastroFilhosActivity
import com.jalrevio.old.activities.conta.EnderecoUsuario
import com.jalrevio.old.activities.conta.FilhoUsuario
import com.jalrevio.old.utils.Prefs
import com.jalrevio.testing.Platform
import com.jalrevio.testing.waitUntil
import java.io.File
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** CadastroActivity with a signed-in member: the profile as the server has it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CadastroPerfilTest {

    /**
     * Each test gets its own server, so one test's edits never carry over into the next.
     */
    @get:Rule val platform = Platform()

    /**
     * Kept so a test can stop and restart the same activity instance.
     */
    private lateinit var controller: ActivityController<CadastroActivity>

    /**
     * Signing in before launch makes the activity load the stored profile; the address adapter and
     * occupation text being set shows that loading has finished.
     */
    private fun open(): CadastroActivity {
        platform.signIn()
        controller = Robolectric.buildActivity(CadastroActivity::class.java).setup()
        val activity = controller.get()
        waitUntil { activity.binding.listaEnderecos.adapter != null && activity.binding.ocupacao.text!!.isNotEmpty() }
        return activity
    }

    /**
     * Clicks the list row at index in the most recent AlertDialog, the same path a tap on a choice
     * takes.
     */
    private fun pick(index: Int) =
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, index, 0)

    /**
     * The stored profile for ANA, the default account.
     */
    private fun perfil() = platform.conta()["usuario"].asJsonObject

    /** Types [texto] a character at a time, as the keyboard does. */
    private fun EditText.type(texto: String) = texto.forEach { text!!.append(it) }

    @Test
    fun memberEditsTheProfile() {
        val activity = open()
        with(activity.binding) {
            // The stored digits and ISO dates are shown masked, as (21) 98765-4321 and dd/MM/yyyy.
            assertEquals(listOf("Ana", "Souza", "(21) 98765-4321", "20/05/1990", "07/11/2015"),
                listOf(nome, sobrenome, telefone, nascimento, casamento).map { it.fieldValue })
            assertFalse(email.binding.ed.isEnabled)
            assertEquals(View.VISIBLE, casamento.visibility)
            assertEquals(R.id.membro_feminino, radioGroupSexo.checkedRadioButtonId)
            assertEquals(listOf(true, false), listOf(visitaMembroSim.isChecked, programcaoIgreja.isChecked))
            assertEquals(listOf("Casado(a)", "Professor(a)"), listOf(estadoCivil, ocupacao).map { it.text.toString() })
            assertEquals(listOf(1, 2), listOf(listaFilhos, listaEnderecos).map { it.adapter!!.itemCount })
            // The seeded photo is downloaded asynchronously, so the test waits for it before
            // editing.
            waitUntil { foto.drawable is BitmapDrawable }

            estadoCivil.performClick()
            pick(0)
            // Choosing the first marital status, Solteiro(a), hides the marriage date field.
            assertEquals(View.GONE, casamento.visibility)
            ocupacao.performClick()
            pick(2)
            qntFilhos.performClick()
            pick(3)
            assertEquals(listOf("Solteiro(a)", "Engenheiro(a)", "3"), listOf(estadoCivil, ocupacao, qntFilhos).map { it.text.toString() })
            sobrenome.setFieldValue("Souza Lima")
            btnConfirmar.performClick()
        }
        waitUntil { activity.isFinishing }
        assertEquals("Details updated", ShadowToast.getTextOfLatestToast())
        val perfil = perfil()
        // The server stores marital status id 1, occupation id 3 and three children, matching rows
        // 0 and 2 and the third count choice.
        assertEquals(listOf("1", "3", "3"), listOf("estadoCivil", "ocupacao").map { perfil[it].asJsonObject["id"].asString } + perfil["qtdeFilhos"].asString)
        assertEquals(listOf("Souza Lima", "21987654321"), listOf("sobrenome", "telefone").map { perfil[it].asString })
        // After a successful update Prefs.usuario holds the new values, not only the server.
        assertEquals(listOf("Souza Lima", "Solteiro(a)"), Prefs.usuario!!.run { listOf(sobrenome, estadoCivil!!.descricao) })
    }

    @Test
    fun refusedUpdateShowsTheUpdateErrorDialog() {
        val activity = open()
        // A blank name passes the check on the device, so the refusal comes from the server and
        // its message fills the alert dialog.
        activity.binding.nome.setFieldValue(" ")
        activity.binding.btnConfirmar.performClick()
        waitUntil { ShadowAlertDialog.getLatestAlertDialog() != null }
        val dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog())
        assertEquals(listOf("Could not update your details", "Campo obrigatório: nome"), listOf(dialog.title, dialog.message))
        assertFalse(activity.isFinishing)
        // The refused update leaves the stored name unchanged.
        assertEquals("Ana", perfil()["nome"].asString)
    }

    @Test
    fun customFieldsShowTheAnswersAndSendNewOnes() {
        val activity = open()
        val campos = activity.binding.dynamicFields
        // Four custom questions are built as views whose ids end in the question number.
        waitUntil { campos.childCount == 4 }
        val texto = campos.findViewById<EditText>(R.id.textDateDynamicField2)
        val data = campos.findViewById<EditText>(R.id.textDateDynamicField4)
        val radios = campos.findViewById<RadioGroup>(R.id.radioGroup3).children.map { it as RadioButton }.toList()
        val boxes = campos.findViewById<LinearLayout>(R.id.checkBoxDynamic1).children.map { it as CheckBox }.toList()
        assertEquals(listOf("Jovens", "13/04/2008"), listOf(texto, data).map { it.text.toString() })
        assertEquals(listOf(false, false), radios.map { it.isChecked })
        assertEquals(listOf(false, true, false), boxes.map { it.isChecked })

        texto.setText("Adolescentes")
        data.setText("")
        // The date field is masked, so the digits are typed one by one after it is cleared.
        data.type("01022010")
        radios[0].performClick()
        boxes[2].performClick()
        activity.binding.btnConfirmar.performClick()
        waitUntil { activity.isFinishing }
        val respostas = platform.conta()["respostas"].asJsonObject.entrySet().associate { it.key to it.value.asString }
        // Answers are keyed by question id: the date is sent in ISO form, the radio answer as its
        // label, and checked boxes as labels joined by commas in display order.
        assertEquals(mapOf("11" to "Adolescentes", "12" to "2010-02-01", "13" to "Sim", "14" to "Louvor infantil,Recepção"), respostas)
    }

    @Test
    fun impossibleDateStopsTheUpdate() {
        val activity = open()
        waitUntil { activity.binding.dynamicFields.childCount == 4 }
        // The mask accepts 31/02/2010, but the date does not exist, so confirming shows a dialog
        // and sends nothing.
        activity.binding.dynamicFields.findViewById<EditText>(R.id.textDateDynamicField4).apply { setText(""); type("31022010") }
        activity.binding.btnConfirmar.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("Fill in the extra fields with valid dates",
            dialog.findViewById<android.widget.TextView>(com.jalrevio.ui.R.id.dialogTitle).text.toString())
        // Idling once lets any pending request run before the check that no PUT was recorded.
        waitUntil { true }
        assertTrue(platform.server.pedidos().none { it.startsWith("PUT") })
    }

    /** A 2048x1024 JPEG whose EXIF says to turn it a quarter clockwise. */
    private fun sidewaysJpeg(): File {
        val file = File.createTempFile("sideways", ".jpg")
        file.outputStream().use { Bitmap.createBitmap(2048, 1024, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // Only the EXIF tag is set; the pixel data stays 2048 wide and 1024 high.
        ExifInterface(file).apply { setAttribute(ExifInterface.TAG_ORIENTATION, "6"); saveAttributes() }
        return file
    }

    /** Whether the server's photo at [url] is upright and at most 1024 pixels long. */
    private fun assertUprightPhoto(url: String) {
        val bytes = URL(url).readBytes()
        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        // Turning 2048x1024 upright gives 1024x2048, and scaling the long side to 1024 gives
        // 512x1024.
        assertEquals(listOf(512, 1024), listOf(bitmap.width, bitmap.height))
    }

    @Test
    fun pickedPhotoIsTurnedUprightShownAndSent() {
        val activity = open()
        activity.binding.foto.performClick()
        // The first tap asks for both permissions and shows no chooser until they are granted.
        assertEquals(listOf(CAMERA, READ_MEDIA_IMAGES), shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())
        assertNull(ShadowDialog.getLatestDialog() as? AlertDialog)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA, READ_MEDIA_IMAGES)
        activity.onRequestPermissionsResult(CadastroActivity.PERMISSIONS_REQUEST, arrayOf(CAMERA, READ_MEDIA_IMAGES), intArrayOf(0, 0))
        // Granting both opens the chooser, whose second row starts the gallery pick.
        pick(1)
        val galeria = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, galeria.intent.action)
        val uri = Uri.parse("content://media/external/images/media/7")
        // The gallery result URI is given the sideways JPEG as its content.
        shadowOf(activity.contentResolver).registerInputStream(uri, sidewaysJpeg().inputStream())
        // Kept so the wait can tell the new bitmap from the photo shown before.
        val antes = activity.binding.foto.drawable
        shadowOf(activity).receiveResult(galeria.intent, RESULT_OK, Intent().setData(uri))
        waitUntil { activity.binding.foto.drawable.let { it is BitmapDrawable && it != antes } }
        activity.binding.btnConfirmar.performClick()
        waitUntil { activity.isFinishing }
        assertUprightPhoto(Prefs.usuario!!.image!!.url!!)
        assertEquals(Prefs.usuario!!.image!!.url, perfil()["image"].asJsonObject["url"].asString)
    }

    @Test
    fun cameraPhotoIsSent() {
        val activity = open()
        val antiga = Prefs.usuario!!.image!!.url
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA, READ_MEDIA_IMAGES)
        activity.binding.foto.performClick()
        pick(0)
        val camera = shadowOf(activity).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
        // The camera writes to the EXTRA_OUTPUT URI instead of returning data, so the test writes
        // the JPEG there and the result intent is null.
        val saida = camera.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        activity.contentResolver.openOutputStream(saida)!!.use { it.write(sidewaysJpeg().readBytes()) }
        shadowOf(activity).receiveResult(camera.intent, RESULT_OK, null)
        activity.binding.btnConfirmar.performClick()
        waitUntil { activity.isFinishing }
        // A new upload gets a new URL, and the photo at it is upright.
        assertNotEquals(antiga, Prefs.usuario!!.image!!.url)
        assertUprightPhoto(Prefs.usuario!!.image!!.url!!)
    }

    @Test
    fun removedPhotoIsDeletedOnTheServer() {
        val activity = open()
        val antiga = Prefs.usuario!!.image!!.url!!
        waitUntil { activity.binding.foto.drawable is BitmapDrawable }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA, READ_MEDIA_IMAGES)
        activity.binding.foto.performClick()
        // The third chooser row removes the photo, which clears the image in Prefs and on the
        // server without confirming the form.
        pick(2)
        waitUntil { Prefs.usuario!!.image == null }
        assertFalse(perfil().has("image"))
        // The old photo URL can no longer be fetched.
        assertTrue(runCatching { URL(antiga).readBytes() }.isFailure)
        // The placeholder is gray in the middle, the seeded photo blue.
        waitUntil { (activity.binding.foto.drawable as? BitmapDrawable)?.bitmap?.run { getPixel(width / 2, height / 2) } == Color.rgb(158, 158, 158) }
    }

    /** Opens the options sheet of the row at [position]. */
    private fun RecyclerView.sheet(position: Int): View {
        // Without a real layout pass the RecyclerView has no view holders, so it is measured and
        // laid out by hand before a row is clicked.
        measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.AT_MOST))
        layout(0, 0, 1080, measuredHeight)
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        // The row click opens a sheet dialog; its decor view holds the edit and delete buttons.
        return ShadowDialog.getLatestDialog().window!!.decorView
    }

    private fun CadastroActivity.next() = shadowOf(this).nextStartedActivity

    @Test
    fun childrenAndAddressesAreEditedAddedAndDeleted() {
        val activity = open()
        with(activity.binding) {
            btnAddFilhos.performClick()
            // Adding a child opens CadastroFilhosActivity with no extras; editing passes the child
            // under "crianca" and closes the sheet.
            assertEquals(CadastroFilhosActivity::class.java.name, activity.next().run { assertNull(extras); component!!.className })
            listaFilhos.sheet(0).findViewById<View>(R.id.btnEditar).performClick()
            assertEquals(FilhoUsuario("71", "Lucas Souza", "2016-08-14"), activity.next().getSerializableExtra("crianca"))
            assertFalse(ShadowDialog.getLatestDialog().isShowing)
            // Deleting the only child removes it on the server and hides the list.
            listaFilhos.sheet(0).findViewById<View>(R.id.btnExcluir).performClick()
            waitUntil { !ShadowDialog.getLatestDialog().isShowing }
            assertEquals(View.GONE, listaFilhos.visibility)
            assertEquals(0, platform.conta()["filhos"].asJsonArray.size())

            // Deleting the second address leaves the one with id 81, which the edit button then
            // passes under "endereco".
            listaEnderecos.sheet(1).findViewById<View>(R.id.btnExcluir).performClick()
            waitUntil { listaEnderecos.adapter!!.itemCount == 1 }
            listaEnderecos.sheet(0).findViewById<View>(R.id.btnEditar).performClick()
            assertEquals("81", (activity.next().getSerializableExtra("endereco") as EnderecoUsuario).id)
            listaEnderecos.sheet(0).findViewById<View>(R.id.btnExcluir).performClick()
            // Once the last address is deleted, the add-address button becomes visible.
            waitUntil { btnAddEndereco.visibility == View.VISIBLE }
            assertEquals(0, platform.conta()["enderecos"].asJsonArray.size())
            btnAddEndereco.performClick()
            assertEquals(CadastroEnderecoActivity::class.java.name, activity.next().run { assertNull(extras); component!!.className })

            // A count field left empty counts as none when onStart reloads, and is sent as none.
            qntFilhos.setText("")
            // The stop and restart path runs onStart again, which reloads the screen with the
            // emptied count.
            controller.pause().stop().restart().start().resume()
            // A count of none hides the add-children button.
            waitUntil { btnAddFilhos.visibility == View.GONE }
            btnConfirmar.performClick()
        }
        waitUntil { activity.isFinishing }
        // The empty count is sent as none, so the stored profile has no qtdeFilhos.
        assertFalse(perfil().has("qtdeFilhos"))
    }
}
