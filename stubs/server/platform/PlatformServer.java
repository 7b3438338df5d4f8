// Stand-in for the church platform's server (BuildConfig.domain), which can't be had here.
package platform;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;

/**
 * The platform's member, card and kids calls (see com.jalrevio.old.api.API) over HTTP on a free
 * loopback port, on in-memory state seeded from platform-seed.json. Refusals are 4xx with
 * {"message"}, the card's in the ErrorResponseZoop shape.
 */
public final class PlatformServer {
    private static final Gson GSON = new Gson();
    private final HttpServer http;
    private final JsonObject db;
    private final Map<String, byte[]> fotos = new HashMap<>();
    private final List<String> pedidos = new ArrayList<>();
    private int ids = 9000;
    public final String url;

    private PlatformServer() throws IOException {
        try (var in = PlatformServer.class.getResourceAsStream("/platform-seed.json")) {
            db = GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        url = "http://127.0.0.1:" + http.getAddress().getPort();
        for (JsonElement c : db.getAsJsonArray("contas")) {
            JsonObject conta = c.getAsJsonObject();
            if (conta.has("foto")) guardaFoto(conta, placeholderJpeg());
        }
        http.createContext("/", this::handle);
        http.start();
    }

    public static PlatformServer start() throws IOException {
        return new PlatformServer();
    }

    public void stop() {
        http.stop(0);
    }

    /** A copy of the account with this e-mail, or null. */
    public synchronized JsonObject conta(String email) {
        for (JsonElement c : db.getAsJsonArray("contas"))
            if (email.equalsIgnoreCase(str(c.getAsJsonObject(), "email"))) return c.getAsJsonObject().deepCopy();
        return null;
    }

    /** Every request so far, as "METHOD /path". */
    public synchronized List<String> pedidos() {
        return new ArrayList<>(pedidos);
    }

    private static final class Recusa extends RuntimeException {
        final int code;
        final JsonObject body;

        Recusa(int code, JsonObject body) {
            this.code = code;
            this.body = body;
        }
    }

    private static Recusa recusa(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("message", message);
        return new Recusa(code, o);
    }

    private static Recusa cartaoRecusado(String category, String display) {
        JsonObject e = new JsonObject();
        e.addProperty("status", "Invalid Request");
        e.addProperty("status_code", 402);
        e.addProperty("type", "invalid_request_error");
        e.addProperty("category", category);
        e.addProperty("message", category.replace('_', ' '));
        e.addProperty("message_display", display);
        e.addProperty("reversible", false);
        JsonObject o = new JsonObject();
        o.add("error", e);
        return new Recusa(402, o);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod(), path = ex.getRequestURI().getPath();
        pedidos.add(method + " " + path);
        int code = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            Object r = route(method, path.substring(1).split("/"), ex);
            if (r instanceof byte[]) {
                out = (byte[]) r;
                type = "image/jpeg";
            } else out = GSON.toJson((JsonElement) r).getBytes(StandardCharsets.UTF_8);
        } catch (Recusa e) {
            code = e.code;
            out = GSON.toJson(e.body).getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            code = 400;
            out = GSON.toJson(recusa(400, "Pedido inválido: " + e.getMessage()).body).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    private Object route(String m, String[] s, HttpExchange ex) throws IOException {
        String r = m + " /" + String.join("/", s).replaceAll("[^/]*[0-9][^/]*", "{}");
        switch (r) {
            case "GET /estados-civis": return db.get("estadosCivis");
            case "GET /ocupacoes": return db.get("ocupacoes");
            case "GET /igrejas/{}/congregacoes": return igreja(s[1]).get("congregacoes");
            case "POST /igrejas/{}/usuarios": return cadastrar(igreja(s[1]), corpo(ex));
            case "POST /igrejas/{}/membros": return vincular(igreja(s[1]), corpo(ex), ex);
            case "GET /igrejas/{}/usuarios/{}/campos": return campos(igreja(s[1]), dono(ex, s[3]));
            case "GET /usuarios/{}/cadastro": {
                JsonObject conta = dono(ex, s[1]), o = new JsonObject();
                o.add("filhos", lista(conta, "filhos"));
                o.add("enderecos", lista(conta, "enderecos"));
                return o;
            }
            case "GET /usuarios/{}/documentos": {
                JsonObject o = new JsonObject();
                o.add("documentos", lista(dono(ex, s[1]), "documentos"));
                return o;
            }
            case "PUT /usuarios/{}": return atualizar(dono(ex, s[1]), multipart(ex));
            case "DELETE /usuarios/{}/foto": {
                JsonObject p = perfil(dono(ex, s[1]));
                if (!p.has("image")) throw recusa(404, "Usuário sem foto");
                String foto = str(p.getAsJsonObject("image"), "url");
                fotos.remove(foto.substring(foto.lastIndexOf('/') + 1));
                p.remove("image");
                return p;
            }
            case "DELETE /usuarios/{}/filhos/{}":
            case "DELETE /usuarios/{}/enderecos/{}": {
                JsonArray itens = lista(dono(ex, s[1]), s[2]);
                for (int i = 0; i < itens.size(); i++)
                    if (s[3].equals(str(itens.get(i).getAsJsonObject(), "id"))) {
                        itens.remove(i);
                        return itens;
                    }
                throw recusa(404, "Item não encontrado");
            }
            case "POST /cartoes": return cartao(sessao(ex), corpo(ex));
            case "POST /kids/familias": return familia(sessao(ex), multipart(ex));
            case "GET /fotos/{}": {
                byte[] foto = fotos.get(s[1]);
                if (foto == null) throw recusa(404, "Foto não encontrada");
                return foto;
            }
            default: throw recusa(404, "Rota desconhecida: " + r);
        }
    }

    // region Accounts and sessions

    private JsonObject igreja(String id) {
        for (JsonElement i : db.getAsJsonArray("igrejas"))
            if (id.equals(str(i.getAsJsonObject(), "id"))) return i.getAsJsonObject();
        throw recusa(404, "Igreja não encontrada");
    }

    private JsonObject sessao(HttpExchange ex) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        for (JsonElement c : db.getAsJsonArray("contas"))
            if (auth != null && auth.equals("Bearer " + str(c.getAsJsonObject(), "token"))) return c.getAsJsonObject();
        throw recusa(401, "Sessão inválida ou expirada");
    }

    /** The token's account, which must be the one in the path. */
    private JsonObject dono(HttpExchange ex, String idUsuario) {
        JsonObject conta = sessao(ex);
        if (!idUsuario.equals(str(conta, "id"))) throw recusa(403, "Sem acesso a este usuário");
        return conta;
    }

    private static JsonObject perfil(JsonObject conta) {
        if (!conta.has("usuario")) throw recusa(404, "Usuário sem cadastro em uma igreja");
        return conta.getAsJsonObject("usuario");
    }

    private JsonObject cadastrar(JsonObject igreja, JsonObject u) {
        for (String campo : new String[] {"nome", "sobrenome", "email", "senha"})
            if (str(u, campo).isBlank()) throw recusa(400, "Campo obrigatório: " + campo);
        if (!str(u, "email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw recusa(400, "E-mail inválido");
        if (conta(str(u, "email")) != null) throw recusa(409, "Este e-mail já está cadastrado");
        if (str(u, "senha").length() < 8) throw recusa(400, "A senha deve ter ao menos 8 caracteres");
        JsonObject conta = new JsonObject();
        conta.addProperty("id", ++ids);
        conta.addProperty("email", str(u, "email"));
        conta.addProperty("senha", str(u, "senha"));
        conta.addProperty("token", "tk-" + ids + "-" + Long.toHexString(System.nanoTime()));
        conta.addProperty("refreshToken", "rf-" + ids + "-" + Long.toHexString(System.nanoTime()));
        db.getAsJsonArray("contas").add(conta);
        return novoPerfil(conta, igreja, u);
    }

    /** The token's account, or without a token the body e-mail's; an existing profile is kept. */
    private JsonObject vincular(JsonObject igreja, JsonObject u, HttpExchange ex) {
        JsonObject conta = null;
        if (ex.getRequestHeaders().getFirst("Authorization") != null) conta = sessao(ex);
        else for (JsonElement c : db.getAsJsonArray("contas"))
            if (str(u, "email").equalsIgnoreCase(str(c.getAsJsonObject(), "email"))) conta = c.getAsJsonObject();
        if (conta == null) throw recusa(404, "Nenhuma conta com este e-mail");
        if (conta.has("usuario") && str(perfil(conta).getAsJsonObject("igreja"), "id").equals(str(igreja, "id")))
            return perfil(conta);
        for (String campo : new String[] {"nome", "sobrenome"})
            if (str(u, campo).isBlank()) throw recusa(400, "Campo obrigatório: " + campo);
        return novoPerfil(conta, igreja, u);
    }

    private JsonObject novoPerfil(JsonObject conta, JsonObject igreja, JsonObject u) {
        JsonObject p = new JsonObject(), ig = new JsonObject();
        p.addProperty("id", ++ids);
        for (String campo : new String[] {"nome", "sobrenome", "telefone", "perfil"}) p.addProperty(campo, str(u, campo));
        p.addProperty("email", str(conta, "email"));
        p.addProperty("aceiteTermos", u.has("aceiteTermos") && u.get("aceiteTermos").getAsBoolean());
        if (!str(u, "dataNascimento").isEmpty()) p.addProperty("dataNascimento", dia(str(u, "dataNascimento")));
        if (u.has("congregacao") && !u.get("congregacao").isJsonNull())
            p.add("congregacao", opcao(igreja.getAsJsonArray("congregacoes"), str(u.getAsJsonObject("congregacao"), "id"), "Congregação"));
        ig.add("id", igreja.get("id"));
        ig.add("nome", igreja.get("nome"));
        p.add("igreja", ig);
        conta.add("usuario", p);
        return p;
    }

    // endregion

    // region Profile

    private JsonArray campos(JsonObject igreja, JsonObject conta) {
        if (!str(perfil(conta).getAsJsonObject("igreja"), "id").equals(str(igreja, "id")))
            throw recusa(403, "Usuário não é membro desta igreja");
        JsonObject respostas = conta.has("respostas") ? conta.getAsJsonObject("respostas") : new JsonObject();
        JsonArray out = new JsonArray();
        for (JsonElement c : igreja.getAsJsonArray("campos")) {
            JsonObject campo = c.getAsJsonObject().deepCopy();
            campo.add("resposta", respostas.has(str(campo, "id")) ? respostas.get(str(campo, "id")) : JsonNull.INSTANCE);
            out.add(campo);
        }
        return out;
    }

    private JsonObject atualizar(JsonObject conta, Map<String, Object> partes) {
        JsonObject p = perfil(conta).deepCopy();
        JsonObject respostas = conta.has("respostas") ? conta.getAsJsonObject("respostas").deepCopy() : new JsonObject();
        for (Map.Entry<String, Object> e : partes.entrySet()) {
            String k = e.getKey(), v = e.getValue() instanceof String ? (String) e.getValue() : null;
            switch (k) {
                case "nome": case "sobrenome":
                    if (v.isBlank()) throw recusa(400, "Campo obrigatório: " + k);
                case "telefone":
                    p.addProperty(k, v);
                    break;
                case "dataNascimento": case "dataAniversarioCasamento":
                    p.addProperty(k, dia(v));
                    break;
                case "sexo":
                    if (!v.matches("[MF]")) throw recusa(400, "Sexo inválido");
                    p.addProperty(k, v);
                    break;
                case "flagReceberVisita": case "flagReceberProgramacaoIgreja":
                    p.addProperty(k, v.equals("1"));
                    break;
                case "qtdeFilhos":
                    if (!v.matches("\\d{1,2}")) throw recusa(400, "Quantidade de filhos inválida");
                    p.addProperty(k, Integer.parseInt(v));
                    break;
                case "estadoCivil": case "ocupacao":
                    if (v.isEmpty()) p.remove(k);
                    else p.add(k, opcao(db.getAsJsonArray(k.equals("ocupacao") ? "ocupacoes" : "estadosCivis"), v, k));
                    break;
                case "campos":
                    for (JsonElement c : GSON.fromJson(v, JsonArray.class)) {
                        JsonObject resposta = c.getAsJsonObject();
                        respostas.addProperty(str(resposta, "id"), resposta(str(resposta, "id"), str(resposta, "resposta"), p));
                    }
                    break;
                case "foto":
                    break;
                default: throw recusa(400, "Campo desconhecido: " + k);
            }
        }
        conta.add("usuario", p);
        conta.add("respostas", respostas);
        if (partes.get("foto") instanceof byte[]) guardaFoto(conta, (byte[]) partes.get("foto"));
        return p;
    }

    /** A custom field's answer, checked against its type. */
    private String resposta(String id, String resposta, JsonObject perfil) {
        for (JsonElement c : igreja(str(perfil.getAsJsonObject("igreja"), "id")).getAsJsonArray("campos")) {
            JsonObject campo = c.getAsJsonObject();
            if (!id.equals(str(campo, "id"))) continue;
            List<String> opcoes = Arrays.asList(str(campo, "opcoes").split(","));
            boolean ok;
            switch (str(campo, "tipo")) {
                case "date": ok = resposta.isEmpty() || resposta.equals(dia(resposta).substring(0, 10)); break;
                case "radio": ok = resposta.isEmpty() || opcoes.contains(resposta); break;
                case "checkbox": ok = resposta.isEmpty() || opcoes.containsAll(Arrays.asList(resposta.split(","))); break;
                default: ok = true;
            }
            if (!ok) throw recusa(400, "Resposta inválida para " + str(campo, "descricao"));
            return resposta;
        }
        throw recusa(400, "Campo desconhecido: " + id);
    }

    private void guardaFoto(JsonObject conta, byte[] jpeg) {
        if (jpeg.length == 0) throw recusa(400, "Foto vazia");
        String antiga = perfil(conta).has("image") ? str(perfil(conta).getAsJsonObject("image"), "url") : "";
        fotos.remove(antiga.substring(antiga.lastIndexOf('/') + 1));
        String nome = str(conta, "id") + "-" + (++ids) + ".jpg";
        fotos.put(nome, jpeg);
        JsonObject image = new JsonObject();
        image.addProperty("url", url + "/fotos/" + nome);
        perfil(conta).add("image", image);
    }

    // endregion

    // region Card and kids

    private JsonObject cartao(JsonObject conta, JsonObject c) {
        JsonObject portador = c.has("portador") ? c.getAsJsonObject("portador") : new JsonObject();
        for (String campo : new String[] {"nome", "cpf"})
            if (str(portador, campo).isBlank()) throw cartaoRecusado("missing_" + campo, "Informe o " + campo + " do portador");
        String numero = str(c, "numero").replaceAll("[ .-]", "");
        if (!numero.matches("\\d{13,19}") || !luhn(numero)) throw cartaoRecusado("invalid_card_number", "Número de cartão inválido");
        YearMonth validade;
        try {
            validade = YearMonth.parse(str(c, "validade"), DateTimeFormatter.ofPattern("MM/yy"));
        } catch (RuntimeException e) {
            throw cartaoRecusado("invalid_expiry_date", "Validade inválida");
        }
        if (validade.isBefore(YearMonth.now())) throw cartaoRecusado("expired_card_error", "Cartão vencido");
        if (!str(c, "cvv").matches("\\d{3,4}")) throw cartaoRecusado("invalid_cvv", "Código de segurança inválido");
        JsonObject cartao = new JsonObject();
        cartao.addProperty("final", numero.substring(numero.length() - 4));
        cartao.addProperty("validade", str(c, "validade"));
        cartao.addProperty("portador", str(portador, "nome"));
        lista(conta, "cartoes").add(cartao);
        return cartao;
    }

    private static boolean luhn(String numero) {
        int soma = 0;
        for (int i = 0; i < numero.length(); i++) {
            int d = numero.charAt(numero.length() - 1 - i) - '0';
            if (i % 2 == 1) d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            soma += d;
        }
        return soma % 10 == 0;
    }

    private JsonObject familia(JsonObject conta, Map<String, Object> partes) {
        String nome = partes.get("nome") instanceof String ? ((String) partes.get("nome")).trim() : "";
        if (nome.isEmpty()) throw recusa(400, "Informe o nome da família");
        JsonObject f = new JsonObject();
        f.addProperty("id", ++ids);
        f.addProperty("nome", nome);
        if (partes.get("foto") instanceof byte[]) {
            fotos.put("familia-" + ids + ".jpg", (byte[]) partes.get("foto"));
            f.addProperty("foto", url + "/fotos/familia-" + ids + ".jpg");
        }
        conta.add("familia", f);
        return f;
    }

    // endregion

    // region Parsing

    private static JsonObject corpo(HttpExchange ex) throws IOException {
        JsonObject o = GSON.fromJson(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
        if (o == null) throw recusa(400, "Corpo vazio");
        return o;
    }

    /** multipart/form-data: text parts as String, file parts as byte[]. */
    private static Map<String, Object> multipart(HttpExchange ex) throws IOException {
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (!type.startsWith("multipart/form-data") || !type.contains("boundary=")) throw recusa(400, "Esperava multipart/form-data");
        String corpo = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        Map<String, Object> partes = new HashMap<>();
        for (String parte : corpo.split("--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", ""))) {
            int fim = parte.indexOf("\r\n\r\n");
            if (fim < 0) continue;
            String cabecalho = parte.substring(0, fim), valor = parte.substring(fim + 4, parte.length() - 2);
            String nome = cabecalho.replaceAll("(?s).*?[; ]name=\"([^\"]*)\".*", "$1");
            byte[] bytes = valor.getBytes(StandardCharsets.ISO_8859_1);
            partes.put(nome, cabecalho.contains("filename=") ? bytes : new String(bytes, StandardCharsets.UTF_8));
        }
        return partes;
    }

    private static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    private static JsonArray lista(JsonObject conta, String k) {
        if (!conta.has(k)) conta.add(k, new JsonArray());
        return conta.getAsJsonArray(k);
    }

    /** A day sent as "yyyy-MM-dd..." (the date part counts), as the server stores and sends it. */
    private static String dia(String s) {
        try {
            return LocalDate.parse(s.substring(0, Math.min(10, s.length()))) + "T00:00:00Z";
        } catch (RuntimeException e) {
            throw recusa(400, "Data inválida: " + s);
        }
    }

    private static JsonObject opcao(JsonArray opcoes, String id, String nome) {
        for (JsonElement o : opcoes) if (id.equals(str(o.getAsJsonObject(), "id"))) return o.getAsJsonObject();
        throw recusa(400, nome + " desconhecido(a): " + id);
    }

    private static byte[] placeholderJpeg() throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) img.setRGB(x, y, 0x3366cc);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "jpg", out);
        return out.toByteArray();
    }

    // endregion
}
