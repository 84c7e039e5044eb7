package cn.norletor.game.utils;

public class DollUrlHost {
    public static String baseUrl = "https://games.service.example";

    public static String resolve(String item) {
        return baseUrl + item;
    }
}
