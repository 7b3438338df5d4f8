/*
 * Runs one screen in two modes, chosen from the stored session. With neither Prefs.usuario nor
 * Prefs.user set, it is a sign-up form. Extra fields are hidden, the email can be prefilled from a
 * login or verify-email bundle, and confirming validates name, email and password before
 * viewModel.cadastrarUsuario. Otherwise it is a profile editor. onStart reloads the stored user
 * into the form, asks the view model for marital statuses, occupations and church custom fields,
 * and confirming calls updateUser. View model results return through LiveData observers and a
 * triggers stream collected while started. A picked photo is copied to a local file and sent with
 * the next update.
 */
package com.jalrevio.welcome

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.common.util.CollectionUtils.listOf
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputEditText
import com.jalrevio.commons.extension.formatShownDate2
import com.jalrevio.commons.extension.hideKeyboard
import com.jalrevio.commons.extension.isEmail
import com.jalrevio.commons.extension.isValidDate
import com.jalrevio.commons.utils.ImageRotator
import com.jalrevio.commons.utils.ValidationUtil
import com.jalrevio.old.activities.conta.CadastroEnderecoActivity
import com.jalrevio.old.activities.conta.CadastroFilhosActivity
import com.jalrevio.old.activities.conta.EnderecoAdapter
import com.jalrevio.old.activities.conta.EnderecoUsuario
import com.jalrevio.old.activities.conta.FilhoUsuario
import com.jalrevio.old.activities.conta.LoginBundle
import com.jalrevio.old.activities.conta.RecyclerAdapter
import com.jalrevio.old.activities.conta.VerifyEmailBundle
import com.jalrevio.old.activities.conta.cadastro.CadastroViewModel
import com.jalrevio.old.activities.conta.cadastro.CamposSend
import com.jalrevio.old.activities.conta.cadastro.DynamicFields
import com.jalrevio.old.commom_prefs.Congregacao
import com.jalrevio.old.commom_prefs.ObjetoSpinner
import com.jalrevio.old.commom_prefs.Usuario
import com.jalrevio.old.commom_prefs.Usuario360
import com.jalrevio.old.common.displayAlertDialog
import com.jalrevio.old.utils.Prefs
import com.jalrevio.old.utils.extensions.BuildConfigInfo
import com.jalrevio.ui.Mask
import com.jalrevio.ui.addMaskToTextChangeListener
import com.jalrevio.ui.old.dialog.JalrevioAlertDialog
import com.jalrevio.welcome.databinding.ActivityCadastroBinding
import com.jalrevio.welcome.databinding.DialogOpcoesPlanoBinding
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.regex.Pattern
import javax.inject.Inject
import org.jetbrains.anko.alert
import org.jetbrains.anko.indeterminateProgressDialog
import org.jetbrains.anko.startActivity

@AndroidEntryPoint(AppCompatActivity::class)
class CadastroActivity : Hilt_CadastroActivity() {

    /**
     * Injected instance, read only in getUsuario for the stored user's church and the selected
     * church id; every other read goes through the Prefs type directly.
     */
    @Inject lateinit var prefs: Prefs

    /**
     * Set first in onCreate; every other member reads views through it, so touching it before
     * onCreate throws.
     */
    internal lateinit var binding: ActivityCadastroBinding

    /**
     * Scoped to this activity by viewModels(), so its LiveData and state outlive configuration
     * changes while the activity object is recreated.
     */
    internal val viewModel: CadastroViewModel by viewModels()

    @Inject
    lateinit var buildConfigInfo: BuildConfigInfo

    /**
     * True until initChecks overwrites it from the cadastro_opcao_membro resource.
     */
    private var mOpcaoMembro: Boolean = true

    /**
     * Lazy, so the resource is read on first use in initChecks, when the activity already has its
     * resources.
     */
    private val mOpcaoComunicado: Boolean by lazy {
        resources.getBoolean(R.bool.cadastro_opcao_comunicado)
    }

    private val mMostrarAgente: Boolean by lazy {
        resources.getBoolean(R.bool.mostrarAgentePastoral)
    }

    /**
     * Local compressed copy of the chosen photo, passed to updateUser. resizeImage sets it and
     * onDeletaFotoSucess clears it. While it is non-null, initUsuarioInfo does not load the stored
     * remote image over it.
     */
    private var mPhotoFile: File? = null

    /**
     * FileProvider uri the camera is told to write into. It is kept between launching the capture
     * and onCameraResult, because the photo is read from this uri and not from the result intent.
     */
    private var mCameraUri: Uri? = null

    /**
     * Overwritten in initChecks; false hides the visit checkbox.
     */
    private var mOpcaoContato: Boolean = true

    /**
     * Congregation passed by name to the Usuario built for a new sign-up; null means none is sent.
     */
    private var congregacaoEscolhida: Congregacao? = null

    private var congregacoes : List<Congregacao> = listOf()

    /**
     * Id of the chosen marital status, sent by updateUser; empty when nothing is chosen.
     * configuraEstadoCivilSpinner presets it from the stored user. Being internal, it can also be
     * written by code outside the class, such as the dialog builder that receives this activity.
     */
    internal var estadoCivilEscolhido: String = ""
    /**
     * Occupation id sent by updateUser, with the same empty default and preset rules as
     * estadoCivilEscolhido.
     */
    internal var ocupacaoEscolhida: String = ""
    /**
     * Progress dialog currently on screen, created and dismissed only by loadingDialogObserver.
     */
    private var loadingDialog: AlertDialog? = null

    /**
     * Read from the LOGIN_BUNDLE extra in onCreate. When present, the account already exists, so
     * the password is not asked for and the session is saved on success.
     */
    private var loginBundle: LoginBundle? = null

    /**
     * Read from the VERIFY_EMAIL_BUNDLE extra in onCreate; its isNewUser flag decides whether a
     * password is asked for.
     */
    private var verifyEmailBundle: VerifyEmailBundle? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityCadastroBinding.inflate(layoutInflater)

        setContentView(binding.root)

        binding.toolbar.setToolbarTitle(getString(R.string.cadastro_titulo))
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }

        // Both bundles must be read before preencheCamposUserBundle runs below, because it fills
        // the email from them; an absent extra leaves the bundle null.
        loginBundle = intent.getParcelableExtra(LOGIN_BUNDLE)
        verifyEmailBundle = intent.getParcelableExtra(VERIFY_EMAIL_BUNDLE)

        // Sign-up mode needs both stored users to be null; if either is set, the extra fields are
        // enabled. getUsuario still fills the form only when both are set.
        if (Prefs.usuario == null && Prefs.user == null){
            desabilitaCamposExtras()
            preencheCamposUserBundle()
            viewModel.getCongregacoes(Prefs.idIgrejaSelecionada)
        } else {
            habilitaCamposExtras()
        }

        hideKeyboard()

        setTextsChangedListeners()

        setButtonsClickListeners()

        initChecks()

        // Started before the observers; collection itself waits until the activity reaches
        // STARTED.
        setViewModelEventsHandler()

        // Observers are bound to this lifecycle, so each receives the latest value when the
        // activity becomes active again.
        viewModel.loading.observe(this, { isLoading ->
            loadingDialogObserver(isLoading)
        })

        viewModel.criancasValue.observe(this, { filhosUser ->
            handleListOfCriancas(filhosUser)
        })

        viewModel.enderecosValue.observe(this, { enderecosUser ->
            atualizaEnderecosRecyclerView(enderecosUser)
        })
    }

    /**
     * Runs on every start, so returning from the child, address or church screens reloads the
     * user, lists and custom fields.
     */
    override fun onStart() {
        super.onStart()

        getUsuario()

    }

    /**
     * Builds the custom-field views only while the container is empty, so a list delivered again
     * after onStart reloads does not add duplicate cards. An empty list hides the container only
     * in edit mode.
     */
    internal fun atualizaCampos(campos: List<DynamicFields>) {
        if (campos.isNotEmpty()) {
            binding.dynamicFields.visibility = View.VISIBLE
            if (binding.dynamicFields.childCount == 0) {
                setupCampos(campos)
            }
        } else {
            if (Prefs.user != null) {
                binding.dynamicFields.visibility = View.GONE
            }

        }
    }

    /**
     * Each field becomes one card appended in list order. Any tipo other than the four handled
     * values throws IllegalArgumentException and aborts building the remaining cards.
     */
    private fun setupCampos(campos: List<DynamicFields>) {
        for (fields in campos) {
            when (fields.tipo) {
                "date" -> findViewById<LinearLayoutCompat>(R.id.dynamicFields).addView(
                    adicionaDate(
                        fields
                    )
                )
                "text" -> findViewById<LinearLayoutCompat>(R.id.dynamicFields).addView(
                    adicionaText(
                        fields
                    )
                )
                "radio" -> findViewById<LinearLayoutCompat>(R.id.dynamicFields).addView(
                    adicionaRadio(
                        fields
                    )
                )
                "checkbox" -> findViewById<LinearLayoutCompat>(R.id.dynamicFields).addView(
                    adicionaCheckBox(
                        fields
                    )
                )
                else -> throw IllegalArgumentException("Invalid Type Provided")
            }
        }
    }

    /**
     * The stored answer is written into the input before DynamicTextWatcher is attached, so
     * restoring it does not pass through the watcher.
     */
    private fun adicionaText(field: DynamicFields): View {
        val myView =
            LayoutInflater.from(this).inflate(R.layout.cardview_campo_opinion, null)
        myView.findViewById<TextView>(R.id.text2).text = field.descricao
        if (field.resposta != null) myView.findViewById<TextInputEditText>(R.id.textDateDynamicField2).setText(
            field.resposta
        )
        myView.findViewById<TextInputEditText>(R.id.textDateDynamicField2)
            .addTextChangedListener(DynamicTextWatcher(field, this))
        return myView
    }

    /**
     * Options come from splitting opcoes on commas with no trimming: "Sim, Não" gives "Sim" and "
     * Não", and a stored answer must equal an option exactly to be ticked. A null opcoes gives an
     * empty list and no buttons. Each button's list index becomes its id, which RadioGroup uses to
     * track the checked button.
     */
    private fun adicionaRadio(field: DynamicFields): View {
        val context = this
        val myView =
            LayoutInflater.from(context).inflate(R.layout.cardview_campo_radiobutton, null)
        myView.findViewById<TextView>(R.id.textTitleDynamicField3).text =
            field.descricao
        val radioOptions = field.opcoes?.split(",") ?: listOf()
        radioOptions.forEachIndexed { i, s ->
            val button = RadioButton(context)
            button.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            button.text = s
            // The checked state is restored before the listener is attached below, so restoring
            // does not call alteraResposta.
            if (field.resposta != null) {
                if (s == field.resposta) {
                    button.isChecked = true
                }
            }
            // Only the newly checked button writes the answer; the button that is unchecked by the
            // group sends nothing.
            button.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    field.resposta = s
                    viewModel.alteraResposta(field)
                }
            }
            button.id = i
            myView.findViewById<RadioGroup>(R.id.radioGroup3).addView(button)
        }
        return myView
    }

    /**
     * Keeps the answer as the comma-joined list of ticked options. For a null answer, ticking A
     * gives "A" and then ticking B gives "A,B". Unticking both leaves "", not null, so
     * configuraEnvioDeCampos still sends the field with an empty answer.
     */
    private fun adicionaCheckBox(field: DynamicFields): View {
        val context = this
        val myView = LayoutInflater.from(context).inflate(R.layout.cardview_campo_checkboxes, null)

        myView.findViewById<TextView>(R.id.textTitleDynamicField1).text = field.descricao
        val checkboxOptions = field.opcoes?.split(",") ?: listOf()
        checkboxOptions.forEachIndexed { _, s ->
            val box = LayoutInflater.from(context).inflate(R.layout.checkbox, null) as CheckBox
            box.text = s
            // Inflated boxes get an explicit 16sp text size.
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            if (field.resposta != null) {
                // The comma-joined answer is read as a list of whole options, so an option is
                // ticked only when it is one of them, not when it is part of a longer one.
                if (field.resposta!!.split(",").contains(s)) {
                    box.isChecked = true
                }
            }
            box.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    if (field.resposta != null) {
                        // An option already in the list is not appended again, so a repeated check
                        // event cannot duplicate it.
                        if (!field.resposta!!.split(",").contains(s)) {
                            // An empty answer gets the option alone, so no leading comma is
                            // produced.
                            if (field.resposta == "") {
                                field.resposta = s
                            } else {
                                field.resposta = "${field.resposta},$s"
                            }
                        }
                    } else {
                        field.resposta = s
                    }
                } else {
                    if (field.resposta != null) {
                        // Removing an option drops that whole entry: for "A,B,C", unchecking B
                        // gives "A,C", and a longer option holding B's text stays.
                        field.resposta = field.resposta!!.split(",").filter { it != s }.joinToString(",")
                    }
                }
                // Runs for both ticking and unticking, so the view model always receives the
                // field's current answer.
                viewModel.alteraResposta(field)
            }
            myView.findViewById<LinearLayout>(R.id.checkBoxDynamic1).addView(box)
        }
        return myView
    }

    /**
     * The date card takes the same restore-then-watch order as the text card. The input gets a
     * ##/##/#### mask whose callback does nothing, and only after that the DynamicDateWatcher.
     */
    private fun adicionaDate(field: DynamicFields): View {
        val context = this

        val myView = LayoutInflater.from(context).inflate(R.layout.cardview_campo_date, null)
        myView.findViewById<TextView>(R.id.textTitleDynamicField4).text = field.descricao
        if (field.resposta != null) {
            myView.findViewById<TextInputEditText>(R.id.textDateDynamicField4).setText(
                field.resposta!!.formatShownDate2(context)
            )
        }
        myView.findViewById<TextInputEditText>(R.id.textDateDynamicField4).addMaskToTextChangeListener(
            "##/##/####"
        ) { _, _ -> }
        myView.findViewById<TextInputEditText>(R.id.textDateDynamicField4)
            .addTextChangedListener(DynamicDateWatcher(field, this))

        return myView
    }

    // region Handlers.

    private fun handleListOfCriancas(criancas: List<FilhoUsuario>){
        // configuraCriancasView reads the view model's child list, not this parameter, so an empty
        // list passed from getUsuario still weighs against whatever the view model holds.
        atualizaCriancasRecyclerView(criancas)
        configuraCriancasView()
    }

    private fun configuraCriancasView(){
        // A child count field that holds no number, such as its placeholder or nothing, counts as
        // 0. The count is raised to at least the number of children the view model holds,
        // so the field never shows fewer than the list.
        if ((binding.qntFilhos.text.toString().toIntOrNull() ?: 0) < (viewModel.criancasValue.value?.size ?: 0)) {
            binding.qntFilhos.setText(
                viewModel.criancasValue.value?.size.toString()
            )
        }
        // The add-child button is hidden only when the count is at most the list size and the list
        // is null or empty. Empty list with count "2": 2 ≤ 0 is false, so the button shows. Empty
        // list with count "0" or a placeholder: both parts are true, so it hides. Any non-empty
        // list shows it.
        if (!((binding.qntFilhos.text.toString().toIntOrNull() ?: 0) <= (viewModel.criancasValue.value?.size
                ?: 0) && viewModel.criancasValue.value.isNullOrEmpty())) {
            binding.btnAddFilhos.visibility = View.VISIBLE
            binding.btnAddFilhosLabel.visibility = View.VISIBLE
        } else {
            binding.btnAddFilhos.visibility = View.GONE
            binding.btnAddFilhosLabel.visibility = View.GONE
        }
    }

    /**
     * launchWhenStarted suspends collection while the activity is below STARTED, so
     * TriggerCollector handles triggers only while the screen is visible.
     */
    private fun setViewModelEventsHandler() {
        lifecycleScope.launchWhenStarted {
            viewModel.triggers.collect(TriggerCollector(this@CadastroActivity))
        }
    }

    /**
     * Edit mode needs both stored users. The token falls back to "" when absent. Custom fields are
     * requested only when the selected church is the user's own church; otherwise their container
     * is hidden. Without a stored session, the child views are updated from an empty list.
     */
    private fun getUsuario() {
        val usuario: Usuario? = Prefs.usuario
        val usuario360: Usuario360? = Prefs.user
        if (usuario != null && usuario360 != null) {
            viewModel.getInfoCadastro(usuario360, Prefs.token.orEmpty())
            val igreja = prefs.usuario?.igreja
            if (igreja != null && prefs.idIgrejaSelecionada == igreja.id){
                viewModel.getCamposIgreja(usuario360.id, Prefs.idIgrejaSelecionada, Prefs.token.orEmpty())
            }else {
                binding.dynamicFields.visibility = View.GONE
            }

            initUsuarioInfo(usuario, usuario360)

            setIgrejaUsuario()

        } else {
            val listaVazia: List<FilhoUsuario> = listOf()
            handleListOfCriancas(listaVazia)
        }
    }

    private fun atualizarClicked(
        campos: List<DynamicFields>?,
        nome: String,
        sobrenome: String,
        telefone: String,
        nascimento: String,
        casamento: String,
        qtdFilhos: String
    ) {

        // Text that fails to parse, including an empty field, leaves the date null; it is sent
        // that way with no message.
        var dataNascimento: Date? = null
        try {
            dataNascimento = SimpleDateFormat(getString(R.string.data_format_dia_mes_ano), Locale.getDefault())
                .parse(nascimento)
        } catch (_: Exception) {
        }
        var dataCasamento: Date? = null
        try {
            dataCasamento = SimpleDateFormat(getString(R.string.data_format_dia_mes_ano), Locale.getDefault())
                .parse(casamento)
        } catch (_: Exception) {
        }

        // Both name fields are marked on every click, so a fixed field loses its mark on the next
        // try.
        binding.nome.setNeedFixing(nome.isEmpty())
        binding.sobrenome.setNeedFixing(sobrenome.isEmpty())

        // A null field list counts as invalid, so the dialog shows and no update is sent until the
        // view model holds a list, even an empty one.
        if (!isDataDynamicFieldValid(campos)) {
            val dialog = JalrevioAlertDialog(this)
            val message = getString(R.string.fill_dynamic_fields)
            dialog.show(message)
        }

        var sexo: String? = null

        if (isDataDynamicFieldValid(campos) && nome.isNotEmpty() && sobrenome.isNotEmpty()){
            // With neither option checked, sexo stays null and is sent as null.
            when(binding.radioGroupSexo.checkedRadioButtonId) {
                R.id.membro_masculino -> sexo = "M"

                R.id.membro_feminino -> sexo = "F"
            }

            // Checkbox states are sent as the strings "1" and "0".
            val mVisitaFlag = if (binding.visitaMembroSim.isChecked) "1" else "0"
            val mProgramcaoIgrejaFlag = if (binding.programcaoIgreja.isChecked) "1" else "0"

            // Text that is not a number, such as the count field's placeholder in either language,
            // means nothing was chosen and is sent as null.
            val filhos = qtdFilhos.toIntOrNull()

            val dynamicFieldsSend = configuraEnvioDeCampos(campos)
            viewModel.updateUser(
                nome,
                sobrenome,
                telefone,
                dataNascimento,
                sexo,
                dataCasamento,
                mVisitaFlag,
                mProgramcaoIgrejaFlag,
                filhos,
                estadoCivilEscolhido,
                ocupacaoEscolhida,
                mPhotoFile,
                dynamicFieldsSend
            )
        }
    }

    /**
     * Sends only fields that have an answer. For answers null, "" and "x", the result holds the
     * second and third, so an emptied checkbox field is still sent.
     */
    fun configuraEnvioDeCampos(campos: List<DynamicFields>?): List<CamposSend> {
        var list: MutableList<CamposSend> = mutableListOf()
        campos?.forEach {
            if(it.resposta != null) {
                list.add(CamposSend(it.id,it.resposta!!))
            }
        }
        return list
    }

    /**
     * Success leaves the screen right after the toast.
     */
    internal fun onUpdateUsuarioSucess() {
        Toast.makeText(this, R.string.cadastro_atualizar_sucesso, Toast.LENGTH_SHORT).show()
        finish()
    }

    /**
     * An empty server message shows the generic error alone; otherwise the message is passed to
     * displayAlertDialog as a second argument.
     */
    internal fun onUpdateUsuarioError(msg : String) {
        if (msg.isEmpty()) {
            displayAlertDialog(getString(R.string.cadastro_atualizar_erro))
        } else {
            displayAlertDialog(getString(R.string.cadastro_atualizar_erro), msg)
        }
    }

    /**
     * A null list is invalid and an empty one is valid. Only date fields are checked, and blank
     * date answers are skipped as unanswered. Once one date fails isValidDate, the resp guard
     * stops later dates from being checked and false is returned.
     */
    fun isDataDynamicFieldValid(campos: List<DynamicFields>?): Boolean {
        var resp = true
        if (campos == null) return false
        if (campos.isEmpty()) return true
        campos.forEach {
            if (it.tipo == "date"){
                if (!it.resposta.isNullOrBlank() && resp){
                    resp = (it.resposta ?: "dataInvalid").isValidDate()
                }
            }
        }
        return resp
    }

    // endregion Handlers.

    private fun preencheCamposUserBundle(){
        // A login bundle means the account exists: the email is fixed and both password fields are
        // hidden. With a verify-email bundle, the email is also fixed, but the password stays for
        // new users. When both bundles are present, the second one decides the email.
        loginBundle?.let {
            binding.email.setFieldValue(it.user.email)
            binding.email.binding.ed.isEnabled = false
            binding.senha.visibility = View.GONE
            binding.confirmarSenha.visibility = View.GONE
        }
        verifyEmailBundle?.let {
            binding.email.setFieldValue(it.email)
            binding.email.binding.ed.isEnabled = false
            if (!it.isNewUser){
                binding.senha.visibility = View.GONE
                binding.confirmarSenha.visibility = View.GONE
            }
        }
    }

    // region Estado Civil

    private fun getEstadoCivil() {
        viewModel.getEstadoCivil()
    }

    /**
     * Three listeners open the same dialog. The focus one catches entering the field, and the
     * click ones catch taps while it already has focus, which gives no new focus event. The layout
     * shows only when there are options to choose from.
     */
    internal fun configuraEstadoCivilSpinner(lista: List<ObjetoSpinner>) {

        val usuario = Prefs.usuario

        // Ends in Unit so the lambda's type is () -> Unit and can be called as a plain statement
        // from each listener.
        val showOpcoes = {
            alert(
                estadoCivilDialogBuilder(
                    lista,
                    this
                )
            ).show()
            Unit
        }

        binding.estadoCivil.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) showOpcoes()
        }

        binding.estadoCivilLayout.setOnClickListener {
            showOpcoes()
        }

        binding.estadoCivil.setOnClickListener {
            showOpcoes()
        }

        // Prefills both the shown text and the id that will be sent, so saving without opening the
        // dialog keeps the stored status.
        if (usuario?.estadoCivil != null) {
            binding.estadoCivil.setText(usuario.estadoCivil!!.descricao)
            estadoCivilEscolhido = usuario.estadoCivil!!.id
        }

        if (lista.isNotEmpty()) {
            binding.estadoCivilLayout.visibility = View.VISIBLE
        } else {
            binding.estadoCivilLayout.visibility = View.GONE
        }

    }

    // endregion Estado Civil

    // region Ocupacao

    private fun getOcupacao() {
        viewModel.getOcupacoes()
    }

    /**
     * Same pattern as the marital-status picker, but this method never changes the occupation
     * layout's visibility.
     */
    internal fun configuraOcupacaoSpinner(lista: List<ObjetoSpinner>) {

        val usuario = Prefs.usuario

        val showOpcoes = {

            alert(ocupacaoDialogBuilder(lista, this)).show()
            Unit
        }

        binding.ocupacao.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) showOpcoes()
        }

        binding.ocupacaoLayout.setOnClickListener {
            showOpcoes()
        }

        binding.ocupacao.setOnClickListener {
            showOpcoes()
        }

        if (usuario?.ocupacao != null) {
            binding.ocupacao.setText(usuario.ocupacao!!.descricao)
            ocupacaoEscolhida = usuario.ocupacao!!.id
        }

    }

    // endregion Ocupacao

    // region Qtde Filhos

    internal fun configuraSpinnerQtdeFilhos() {
        // Same focus-and-click wiring; the dialog builder receives only the activity, so it must
        // write the chosen count back through it.
        val showOpcoes = {

            alert(qtdeFilhosDialogBuilder(this)).show()
            Unit
        }

        binding.qntFilhos.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) showOpcoes()
        }

        binding.qntFilhosLayout.setOnClickListener {
            showOpcoes()
        }

        binding.qntFilhos.setOnClickListener {
            showOpcoes()
        }
    }

    // endregion Qtde Filhos

    // region RecyclerView

    private fun atualizaCriancasRecyclerView(lista: List<FilhoUsuario>) {
        // An empty list only hides the recycler; its old adapter is left in place.
        if (lista.isNotEmpty()) {
            setUpRecyclerCrianca(lista)
            binding.listaFilhos.visibility = View.VISIBLE
        } else {
            binding.listaFilhos.visibility = View.GONE
        }
    }

    /**
     * With no addresses, the add button is restored only in edit mode, so sign-up keeps the views
     * hidden by desabilitaCamposExtras.
     */
    private fun atualizaEnderecosRecyclerView(lista: List<EnderecoUsuario>){
        if (lista.isNotEmpty()){
            binding.btnAddEndereco.visibility = View.GONE
            binding.listaEnderecos.visibility = View.VISIBLE
            setupRecyclerEndereco(lista)
        } else {
            if(Prefs.user != null) {
                binding.btnAddEndereco.visibility = View.VISIBLE
                binding.listaEnderecos.visibility = View.GONE
            }
        }
    }

    private fun setUpRecyclerCrianca(lista: List<FilhoUsuario>) {
        // A new layout manager and adapter are set on every update rather than refreshing the
        // existing adapter.
        binding.listaFilhos.layoutManager = LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false)
        binding.listaFilhos.adapter = RecyclerAdapter(this,lista, ({filho : FilhoUsuario? ->
            if(filho != null) {
                opcoesClickedFilho(filho)
            }
        }))
    }

    private fun setupRecyclerEndereco(lista: List<EnderecoUsuario>) {
        println("entrou no setup" + lista.toString())
        binding.listaEnderecos.layoutManager = LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false)
        binding.listaEnderecos.adapter = EnderecoAdapter(this,lista, ({ endereco: EnderecoUsuario? ->
            if(endereco != null) {
                opcoesClickedEndereco(endereco)
            }
        }))
    }

    private fun opcoesClickedFilho(filho: FilhoUsuario) {
        val dialog = BottomSheetDialog(this)
        val dialogLayout = DialogOpcoesPlanoBinding.inflate(layoutInflater)

        dialogLayout.btnCancelar.setOnClickListener { dialog.dismiss() }
        dialogLayout.btnExcluir.setOnClickListener {
            // The dialog is handed to the view model so it can be closed after the delete. A null
            // id becomes 0, and an id that is not numeric makes toInt throw.
            viewModel.deletarCriancaUsuario360((filho.id ?: "0").toInt(), dialog)
        }
        dialogLayout.btnEditar.setOnClickListener {
            // After editing, this screen's onStart reload picks up the change.
            startActivity<CadastroFilhosActivity>("crianca" to filho)
            dialog.dismiss()
        }

        dialog.setContentView(dialogLayout.root)
        dialog.show()
    }

    private fun opcoesClickedEndereco(enderecoUsuario: EnderecoUsuario) {
        val dialog = BottomSheetDialog(this)
        val dialogLayout = DialogOpcoesPlanoBinding.inflate(layoutInflater)

        dialogLayout.btnCancelar.setOnClickListener { dialog.dismiss() }
        dialogLayout.btnExcluir.setOnClickListener {
            // Same id rule as children: null becomes 0 and non-numeric text throws.
            viewModel.deletarEnderecoUsuario360((enderecoUsuario.id ?: "0").toInt(), dialog)
        }
        dialogLayout.btnEditar.setOnClickListener {
            startActivity<CadastroEnderecoActivity>("endereco" to enderecoUsuario)
            dialog.dismiss()
        }

        dialog.setContentView(dialogLayout.root)
        dialog.show()
    }

    // endregion RecyclerView

    // region Listeners

    private fun setTextsChangedListeners() {
        setPasswordListener()
    }

    private fun setButtonsClickListeners() {
        binding.foto.setOnClickListener {
            fotoClicked()
        }

        binding.btnConfirmar.setOnClickListener {
            // The phone is unmasked before sending. The mode is decided again from Prefs at click
            // time, not from the state at onCreate.
            val telefone = Mask.unmask(binding.telefone.fieldValue)
            if (Prefs.usuario == null && Prefs.user == null) {
                confirmarClicked(
                    binding.nome.fieldValue,
                    binding.sobrenome.fieldValue,
                    binding.email.fieldValue,
                    telefone,
                    binding.nascimento.fieldValue,
                    binding.senha.fieldValue,
                    binding.confirmarSenha.fieldValue
                )
            } else {
                // Custom fields are taken from the view model's current value, which holds the
                // answers written by the field listeners.
                atualizarClicked(
                    viewModel.camposPersonalizadosValue.value,
                    binding.nome.fieldValue,
                    binding.sobrenome.fieldValue,
                    telefone,
                    binding.nascimento.fieldValue,
                    binding.casamento.fieldValue,
                    binding.qntFilhos.text.toString()
                )
            }
        }

        binding.btnAddFilhos.setOnClickListener {
            startActivity<CadastroFilhosActivity>()
        }

        binding.btnAddEndereco.setOnClickListener {
            startActivity<CadastroEnderecoActivity>()
        }
    }

    /**
     * Runs after habilitaCamposExtras in onCreate, so these flags can hide checkboxes that it had
     * just made visible.
     */
    private fun initChecks() {
        mOpcaoContato = resources.getBoolean(R.bool.cadastro_opcao_contato)
        mOpcaoMembro = resources.getBoolean(R.bool.cadastro_opcao_membro)

        if (!mOpcaoComunicado) {
            binding.programcaoIgreja.visibility = View.GONE
        }
        if (!mOpcaoContato) {
            binding.visitaMembroSim.visibility = View.GONE
        }
    }

    /**
     * The church block shows only when ValidationUtil.isAppOne() is true. A user without a church
     * gets an empty name, and the change-church button is wired on every call.
     */
    internal fun setIgrejaUsuario(){
        val usuario = Prefs.usuario
        if (ValidationUtil.isAppOne()){
            binding.infoIgrejaUsuarioHolder.visibility = View.VISIBLE
        } else{
            binding.infoIgrejaUsuarioHolder.visibility = View.GONE
        }

        binding.igrejaUsuarioTextInput.setText(usuario?.igreja?.nome ?: "")

        configuraTrocaDeIgreja()
    }

    private fun configuraTrocaDeIgreja(){
        binding.trocarIgrejaUsurarioButton.setOnClickListener {
            // Opens the church list with TROCA_IGREJA_INTENT set to true.
            startActivity<ListaIgrejasActivity>("TROCA_IGREJA_INTENT" to true)
        }
    }

    /**
     * Sign-up mode hides everything that needs an existing account, including the photo, lists and
     * the wedding date.
     */
    private fun desabilitaCamposExtras(){
        binding.radioGroupSexo.visibility = View.GONE
        binding.estadoCivilLayout.visibility = View.GONE
        binding.ocupacaoLayout.visibility = View.GONE
        binding.casamento.visibility = View.GONE
        binding.visitaMembroSim.visibility = View.GONE
        binding.programcaoIgreja.visibility = View.GONE
        binding.qntFilhosLayout.visibility = View.GONE
        binding.btnAddFilhos.visibility = View.GONE
        binding.btnAddFilhosLabel.visibility = View.GONE
        binding.btnAddEndereco.visibility = View.GONE
        binding.btnAddEnderecoLabel.visibility = View.GONE
        binding.listaFilhos.visibility = View.GONE
        binding.foto.visibility = View.GONE
    }

    /**
     * Edit mode never changes passwords, so both password fields are hidden. The wedding date is
     * left to initUsuarioInfo, which shows it only for one marital status.
     */
    private fun habilitaCamposExtras() {
        binding.radioGroupSexo.visibility = View.VISIBLE
        binding.estadoCivilLayout.visibility = View.VISIBLE
        binding.ocupacaoLayout.visibility = View.VISIBLE
        binding.visitaMembroSim.visibility = View.VISIBLE
        binding.programcaoIgreja.visibility = View.VISIBLE
        binding.qntFilhosLayout.visibility = View.VISIBLE
        binding.btnAddEndereco.visibility = View.VISIBLE
        binding.btnAddEnderecoLabel.visibility = View.VISIBLE
        binding.confirmarSenha.visibility = View.GONE
        binding.senha.visibility = View.GONE
    }

    /**
     * usuarioExiste is true with a login bundle or a verified existing email, and then every
     * password check is skipped. At most one password dialog shows, rules before match. "abc"
     * fails the rules. "Abcdef1!" with confirmation "Abcdef1?" fails the match. Either way nothing
     * is sent.
     */
    private fun confirmarClicked(
        nome: String,
        sobrenome: String,
        email: String,
        telefone: String,
        nascimento: String,
        senha: String,
        confirmarSenha: String
    ) {
        var dataNascimento: Date? = null
        try {
            val sdf = SimpleDateFormat(getString(R.string.data_format_dia_mes_ano), Locale.getDefault())
            dataNascimento = sdf.parse(nascimento)
        } catch (_: Exception) {
        }

        val usuarioExiste = loginBundle != null || verifyEmailBundle?.isNewUser == false

        binding.nome.setNeedFixing(nome.isEmpty())
        binding.sobrenome.setNeedFixing(sobrenome.isEmpty())
        binding.email.setNeedFixing(!email.isEmail())
        binding.senha.setNeedFixing(!usuarioExiste && senha.isEmpty())

        if (!usuarioExiste && !isValidPassword(senha)) {
            val dialog = JalrevioAlertDialog(this)
            dialog.show(title = "", message =  getString(R.string.senha_nao_segue_regras))
            binding.senha.setNeedFixing(need = true)
        } else if (!usuarioExiste && (confirmarSenha != senha)) {
            val dialog = JalrevioAlertDialog(this)
            val message = getString(R.string.cadastro_senha_verification)
            dialog.show(title = "" , message =  message)
            binding.confirmarSenha.setNeedFixing(need = true)
        }

        // validatePassword passes when the password field is hidden, so an existing account with
        // two empty password fields passes the last two checks.
        if (nome.isNotEmpty() && sobrenome.isNotEmpty() && email.isEmail() && validatePassword(
                senha
            ) && confirmarSenha == senha
        ) {
            val usuario = Usuario(
                nome,
                sobrenome,
                email,
                telefone,
                "Visitante",
                true,
                dataNascimento,
                senha,
                congregacao = congregacaoEscolhida
            )

            viewModel.cadastrarUsuario(usuario, loginBundle, usuarioExiste)
        }
    }

    /**
     * A hidden field means no password is asked for. A visible one must be non-empty and match
     * isValidPassword.
     */
    private fun validatePassword(senha: String): Boolean {
        return if (binding.senha.visibility != View.VISIBLE) {
            true
        } else {
            senha.isNotEmpty() && isValidPassword(senha)
        }
    }

    private fun initUsuarioInfo(usuario: Usuario, user360: Usuario360) {
        // Loading is switched on and off around the form fill within this one call.
        viewModel.setLoading(true)
        binding.toolbar.setToolbarTitle(getString(R.string.conta_atualizar_titulo))
        binding.toolbar.setNavigationOnClickListener { finish() }

        // The stored image loads only when no local photo was picked, so onStart reloads do not
        // replace a fresh pick.
        usuario.image?.url?.let {
            if (mPhotoFile == null) with(binding) {
                Glide.with(this@CadastroActivity)
                    .load(it)
                    .apply(RequestOptions.circleCropTransform())
                    .into(foto)
            }
        }

        binding.nome.setFieldValue(usuario.nome ?: "")
        binding.sobrenome.setFieldValue(usuario.sobrenome ?: "")
        binding.email.setFieldValue(user360.email ?: "")
        binding.telefone.setFieldValue(usuario.telefone ?: "")
        // Email is read-only in edit mode and the password field is hidden.
        binding.email.binding.ed.isEnabled = false
        binding.senha.visibility = View.GONE

        getEstadoCivil()
        getOcupacao()

        try {
            val sdf = SimpleDateFormat(getString(R.string.data_format_dia_mes_ano), Locale.getDefault())
            // Dates are formatted in UTC, so the shown day is the stored instant's UTC calendar
            // day and not shifted by the device time zone.
            sdf.timeZone  = TimeZone.getTimeZone("UTC")
            // Each date is shown when present; a missing one leaves its field as it was.
            usuario.dataNascimento?.let { binding.nascimento.setFieldValue(sdf.format(it)) }
            usuario.dataAniversarioCasamento?.let { binding.casamento.setFieldValue(sdf.format(it)) }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Either letter case is accepted; any other value leaves the group as it was.
        if (usuario.sexo == "M" || usuario.sexo == "m") {
            binding.radioGroupSexo.check(R.id.membro_masculino)
        } else if (usuario.sexo == "F" || usuario.sexo == "f") {
            binding.radioGroupSexo.check(R.id.membro_feminino)
        }


        // A null flag leaves the checkbox in whatever state it already had.
        if (usuario.flagReceberVisita == true) {
            binding.visitaMembroSim.isChecked = true
        } else if (usuario.flagReceberVisita == false) {
            binding.visitaMembroSim.isChecked = false
        }

        if (usuario.flagReceberProgramacaoIgreja == true) {
            binding.programcaoIgreja.isChecked = true
        } else if (usuario.flagReceberProgramacaoIgreja == false) {
            binding.programcaoIgreja.isChecked = false
        }

        binding.btnConfirmar.text = getString(R.string.cadastro_atualizar_btn)
        // Compares the status's string form; any other value, including a null status whose string
        // is "null", hides the wedding date.
        if (usuario.estadoCivil.toString() == "Casado(a)") {
            binding.casamento.visibility = View.VISIBLE
        } else {
            binding.casamento.visibility = View.GONE
        }
        viewModel.setLoading(false)
    }

    /**
     * A non-null user means a login-bundle sign-up. The session is saved and RESULT_OK returned to
     * the caller. Without one, a verified existing email just closes the screen, and any other
     * case shows the success dialog, which closes it on confirmation.
     */
    internal fun handleCadastroSucesso(newUsuarioFor360User: Usuario?) {

        if (newUsuarioFor360User != null) {
            salvaTokenUser360(newUsuarioFor360User)
            setResult(RESULT_OK)
            finish()
        } else {
            if (verifyEmailBundle?.isNewUser == false) {
                finish()
            } else {
                showSucessCadastroDialog()
            }
        }
    }

    /**
     * Saves the session only when a login bundle exists. Token, refresh token and user come from
     * the bundle, and the local user comes from the argument.
     */
    private fun salvaTokenUser360(usuario: Usuario){
        loginBundle?.let {
            Prefs.token = it.loginResponse.token
            Prefs.refreshToken = it.loginResponse.refreshToken
            Prefs.user = it.user
            Prefs.usuario = usuario
        }
    }

    private fun showSucessCadastroDialog() {
        val dialog = JalrevioAlertDialog(this)
        val title = getString(R.string.cadastro_sucesso)
        dialog.show(title, "",getString(R.string.entendi_common)) {
            finish()
        }
    }

    /**
     * An empty message falls back to the generic sign-up error text.
     */
    internal fun showCadastroErrorDialog(msg: String) {
        alert(
            message = msg.ifEmpty {
                getString(R.string.cadastro_erro)
            },
            init = cadastroErrorDialogBuilder
        ).show()
    }

    private fun loadingDialogObserver(isLoading: Boolean) {
        if (isLoading) {
            // A new dialog is made only when none is showing, so overlapping loads share the one
            // that false dismisses.
            if (loadingDialog?.isShowing != true) loadingDialog =
                indeterminateProgressDialog(
                    R.string.aguarde,
                    init = loadingDialogBuilder
                )
        } else {
            // Dismissing when no dialog exists does nothing; the reference is kept, and its
            // isShowing check above allows a new dialog next time.
            loadingDialog?.dismiss()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Request codes from the companion route each result; any other code is ignored.
        if (requestCode == CAMERA_REQUEST) {
            onCameraResult(resultCode)
        } else if (requestCode == GALERIA_REQUEST) {
            onGalleryResult(resultCode, data)
        }
    }

    // endregion Listeners

    // region Image Resources.

    private fun onCameraResult(resultCode: Int) {
        if (resultCode == RESULT_OK) {
            // The photo is read from the saved uri. A cancelled capture leaves mPhotoFile
            // unchanged.
            mCameraUri?.let { resizeImage(it) }
        }
    }

    private fun onGalleryResult(resultCode: Int, data: Intent?) {
        if (resultCode == RESULT_OK) {
            data?.data?.let { resizeImage(it) }
        }
    }

    private fun fotoClicked() {
        // From API 33 the platform uses READ_MEDIA_IMAGES for reading images, so the check asks
        // for that permission instead of WRITE_EXTERNAL_STORAGE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (getPermissionsSDK33()) {
                escolherFoto()
            }
        } else {
            if (getPermissions()) {
                escolherFoto()
            }
        }
    }

    private fun getPermissionsSDK33() : Boolean {
        // Returns true only when camera and image access are both granted; otherwise it requests
        // both and returns false.
        if ((ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) || (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_MEDIA_IMAGES
            )
                    != PackageManager.PERMISSION_GRANTED)) {
            ActivityCompat.requestPermissions(
                this, arrayOf(
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_MEDIA_IMAGES
                ), PERMISSIONS_REQUEST
            )
            // The picker opens from onRequestPermissionsResult once the request is answered.
            return false
        }
        return true
    }

    private fun getPermissions() : Boolean {
        if ((ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) || (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
                    != PackageManager.PERMISSION_GRANTED)) {
            ActivityCompat.requestPermissions(
                this, arrayOf(
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ), PERMISSIONS_REQUEST
            )
            return false
        }
        return true
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The request code is not checked. The picker opens only when exactly two results arrive
        // and both are granted. An interrupted request gives an empty array and so shows the
        // permission alert.
        if (grantResults.size == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            escolherFoto()
        } else {
            alert(
                message = R.string.foto_permissao,
                init = permissionDialogBuilder
            ).show()
        }
    }

    private fun escolherFoto() {
        // Shows four options whose clicks go to escolherFotoItemListener, which gets this activity
        // and can call its internal photo methods.
        alert {
            items(
                listOf(
                    getString(R.string.foto_opcao_camera),
                    getString(R.string.foto_opcao_galeria),
                    getString(R.string.text_btn_remover_imagem),
                    getString(R.string.main_info_btn_cancelar)
                ),
                escolherFotoItemListener(this@CadastroActivity)
            )
        }.show()
    }

    internal fun escolherFotoCamera() {
        // If no temp file can be made, the camera is not launched and nothing is shown.
        val file = createImageFile()
        if (file != null) {
            // The authority must equal the FileProvider authority declared for the app, or
            // getUriForFile throws.
            mCameraUri = FileProvider.getUriForFile(
                this,
                "${buildConfigInfo.applicationId}.fileprovider",
                file
            )
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
                putExtra(MediaStore.EXTRA_OUTPUT, mCameraUri)
                // Grants the camera app write access to the uri for this intent, so it can store
                // the capture there.
                addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            }
            startActivityForResult(intent, CAMERA_REQUEST)
        }
    }

    internal fun escolherFotoGaleria() {
        Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).also {
            it.type = "image/*"
            startActivityForResult(it, GALERIA_REQUEST)
        }
    }

    internal fun removerFotoUsuario(){
        // Local state is cleared only when the view model reports success through
        // onDeletaFotoSucess.
        viewModel.deletarFotoUsuario()
    }

    private fun resizeImage(imageUri: Uri) {
        try {
            // A failed copy returns null, which replaces any earlier pick with null and makes
            // updatePhoto show the error toast.
            mPhotoFile = createCompressedImage(imageUri)
            updatePhoto()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    internal fun onDeletaFotoSucess(){
        // Clearing both means the next update sends no photo, and the placeholder drawable is
        // shown instead.
        mPhotoFile = null
        mCameraUri = null
        Glide.with(this)
            .load(ContextCompat.getDrawable(this, R.drawable.ic_adicionarfoto))
            .into(binding.foto)
    }

    private fun updatePhoto() {
        try {
            if (mPhotoFile != null) {
                Glide.with(this)
                    .load(mPhotoFile)
                    .apply(RequestOptions.circleCropTransform())
                    .into(binding.foto)
            } else {
                Toast.makeText(this, R.string.foto_escolha_erro, Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * createTempFile adds its own unique part to the timestamp prefix, so two files in the same
     * second do not collide. A null storage dir makes it use the default temp directory, and any
     * exception returns null.
     */
    private fun createImageFile(): File? {
        return try {
            val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(
                Date()
            )
            val imageFileName = "_JPEG_" + timeStamp + "_"
            val storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",  /* suffix */
                storageDir /* directory */
            )
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Copies the picked content into a cache file, creates an empty target file, and returns
     * whatever ImageRotator.prepareAndStoreImageFile gives for the two. A null stream from
     * openInputStream throws at !!, which is caught, so the method returns null.
     */
    private fun createCompressedImage(imageUri: Uri): File? {
        val imageFileName =
            ("_JPEG_" + SimpleDateFormat(
                "yyyyMMdd_HHmmss",
                Locale.getDefault()
            ).format(Date()) + "_"
                    )

        val storageDir: File? = getExternalFilesDir(Environment.DIRECTORY_PICTURES)

        var imageFile: File?

        try {

            imageFile = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",  /* suffix */
                storageDir /* directory */
            )
            val inputStream = contentResolver.openInputStream(imageUri)!!
            imageFile = ImageRotator.prepareAndStoreImageFile(
                generateTempFile(
                    inputStream
                ), imageFile
            )

            return imageFile
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    /**
     * Always writes to the same name in cacheDir, so each call overwrites the previous copy. Both
     * streams are closed by use. The loop copies in 4 KiB chunks until read returns -1.
     */
    private fun generateTempFile(input: InputStream): File {
        return input.use { inputStream ->
            val file = File(cacheDir, "cacheFileAppeal.srl")
            file.outputStream().use { fileOut ->
                val buffer = ByteArray(4 * 1024)
                while (true) {
                    val byteCount = inputStream.read(buffer)
                    if (byteCount < 0) break
                    fileOut.write(buffer, 0, byteCount)
                }
                fileOut.flush()
            }
            return@use file
        }
    }

    private fun getTermoCongregacao(): String {
        // The church's own term wins when info and the "congregacao" key exist; otherwise the
        // default string is used.
        return Prefs.infoIgreja?.termos?.getOrElse("congregacao") { getString(R.string.termo_congregacao_default) }
            ?: getString(R.string.termo_congregacao_default)
    }

    /**
     * The lookaheads require at least one digit, one lowercase letter, one uppercase letter and
     * one of the listed symbols, with 8 or more characters in all. "Senha123" fails for lacking a
     * symbol, while "Senha@123" passes.
     */
    private fun isValidPassword(password: String): Boolean {
        return Pattern.compile(
            "^" +
                    "(?=.*[0-9])" +
                    "(?=.*[a-z])" +
                    "(?=.*[A-Z])" +
                    "(?=.*[@#\$%^&+=!*/()])" +
                    ".{8,}" +
                    "\$"
        ).matcher(password).matches()
    }

    private fun setPasswordListener() = with(binding) {
        // Runs on both gaining and losing focus, showing the password rules while the current
        // value fails them.
        senha.setOnFocusChangeListener { _, _ ->
            textAtributosSenha.isVisible = !isValidPassword(senha.fieldValue)
        }
    }

    /**
     * Request codes tell apart the camera, gallery and permission results; the two keys are the
     * extras read in onCreate.
     */
    companion object{
        // region Constants.
        const val CAMERA_REQUEST = 109
        const val GALERIA_REQUEST = 148
        const val PERMISSIONS_REQUEST = 454
        const val LOGIN_BUNDLE = "LOGIN_BUNDLE"
        const val VERIFY_EMAIL_BUNDLE = "VERIFY_EMAIL_BUNDLE"
        // endregion Constants.
    }
}
