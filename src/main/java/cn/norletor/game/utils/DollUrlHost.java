package cn.norletor.game.utils;

public class DollUrlHost {
    // The system property dollurl.baseUrl, when given, names the server (runs and tests point it at a loopback stand-in).
    public static String baseUrl = System.getProperty("dollurl.baseUrl", "https://games.service.example");

    public static String resolve(String item) {
        return baseUrl + item;
    }
}
