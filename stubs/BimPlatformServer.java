// Stand-in for the BIM platform's server, which can't be had here, with a small data set of its own.
import com.sun.net.httpserver.*;
import java.io.IOException;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.util.*;

public class BimPlatformServer {
    // project id -> groups: the group's name, then its floors as "id:planId:name"
    static final Map<Integer, String[][]> MODELS = Map.of(
            1, new String[][]{{"Structure", "11:101:B1", "12:102:F1"}, {"MEP", "13:103:F1"}});
    static final Map<Integer, String[][]> PANORAMAS = Map.of(
            1, new String[][]{{"Lobby", "31:301:F1"}, {"Roof", "32:302:Roof", "33:303:Plant room"}});

    // username -> user id, password
    static final Map<String, String[]> USERS = Map.of("alice", new String[]{"7", "tower7"});
    // project id -> owner's user id, name
    static final Map<Integer, String[]> PROJECTS = new TreeMap<>(Map.of(
            1, new String[]{"7", "Office tower"}, 2, new String[]{"7", "River bridge"}));

    public static void main(String[] args) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        tree(server, "/BimPlatform/modelTree.htmls", MODELS);
        tree(server, "/BimPlatform/panoramaTree.htmls", PANORAMAS);
        server.createContext("/BimPlatform/user/login.htmls", exchange -> {
            Map<String, String> form = form(exchange);
            String[] user = USERS.get(form.get("username"));
            boolean success = user != null && user[1].equals(form.get("password"));
            answer(exchange, 200, success, success ? "{\"id\":" + user[0] + ",\"name\":\"" + form.get("username") + "\"}" : null);
        });
        server.createContext("/BimPlatform/project/userpca.htmls", exchange -> {
            String uid = form(exchange).get("uid");
            StringJoiner projects = new StringJoiner(",", "[", "]");
            PROJECTS.forEach((id, project) -> {
                if (project[0].equals(uid)) {
                    projects.add("{\"id\":" + id + ",\"name\":\"" + project[1] + "\"}");
                }
            });
            answer(exchange, 200, true, projects);
        });
        server.start();
        System.out.println("listening on " + args[0]);
    }

    static void tree(HttpServer server, String path, Map<Integer, String[][]> trees) {
        server.createContext(path, exchange -> {
            Integer id = Integer.valueOf(form(exchange).get("id"));
            StringJoiner groups = new StringJoiner(",", "[", "]");
            for (String[] group : trees.getOrDefault(id, new String[0][])) {
                StringJoiner floors = new StringJoiner(",", "[", "]");
                for (int i = 1; i < group.length; i++) {
                    String[] floor = group[i].split(":");
                    floors.add("{\"id\":" + floor[0] + ",\"planId\":" + floor[1] + ",\"name\":\"" + floor[2] + "\"}");
                }
                groups.add("{\"name\":\"" + group[0] + "\",\"bimfloors\":" + floors + "}");
            }
            answer(exchange, PROJECTS.containsKey(id) ? 200 : 404, true, groups);
        });
    }

    static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes()).split("&")) {
            String[] field = pair.split("=", 2);
            form.put(field[0], URLDecoder.decode(field[field.length - 1], StandardCharsets.UTF_8));
        }
        return form;
    }

    static void answer(HttpExchange exchange, int status, boolean success, Object obj) throws IOException {
        exchange.sendResponseHeaders(status, 0);
        exchange.getResponseBody().write(("{\"success\":" + success + ",\"obj\":" + obj + "}").getBytes(StandardCharsets.UTF_8));
        exchange.close();
    }
}
