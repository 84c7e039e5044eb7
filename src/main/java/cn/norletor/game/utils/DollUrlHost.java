package cn.norletor.game.utils;

public class DollUrlHost {
    public static String baseUrl = System.getProperty("dollurl.baseUrl", "https://games.service.example");

    public static String resolve(String item) {
        return baseUrl + item;
    }
}
