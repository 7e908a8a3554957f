package app.greetingcard;

/**
 * This class is a holder for the cards.
 */
public class ValentineCards{
    public static final GreetingCard[] cards = {
            GreetingCard.create("\n"+
                "🍃🌹🌹🌹🌹🌹🍃\n"+
                "🎈.*🌹∵*. 🌹🍃'*🎈\n"+
                "🎁＼*🍃🌹:.*🌹/🎁\n"+
                "🎉  ＼🌹🍃🌹*/ 🎉\n"+
                "         ￣ 🎀 ￣\n"+
                "💓ValentinesDay💓\n"
            ),
            GreetingCard.create("\n"+
                "😄🌟🌟🎵🎵🌟🌟😍\n"+
                "🔑🎂♥♥♥♥🎂🔑\n"+
                "🌹💛*YOU ARE*💛 🌹\n"+
                "🌹💗💗~MY~💗💗🌹\n"+
                "🌹💚+LOVELY+💚 🌹\n"+
                "🌹💜VALENTINE💜🌹\n"+
                "🔑🎂♥♥♥♥🎂🔑\n"+
                "😚🌟🌟🎵🎵🌟🌟😃\n"
            ),
            GreetingCard.create("\n"+
                "。*:♥Happy♥\"。*\n"+
                "💛Valentines day!💛\n"+
                "🌹🌹      👑    🌹🌹\n"+
                "+:🌹✨   (\"< ~🎶🌹\n"+
                "*'🌹🌹__(   )__🌹🌹。\n"+
                "🌹🌹🌹   \" 🌹🌹🌹\n"
            ),
            GreetingCard.create("\n"+
                "💝Valentine's day💝\n"+
                "。：││*':. │,\"+│：\n"+
                "*.\"🔑：📱│💰│*:🎂\n"+
                "。🚗：│💍：💣。\n"+
                "* 💎💐 *.:👗、🎁\n"+
                "👄It's all for YOU👄\n"
            ),
            GreetingCard.create("\n"+
                "  ✨🌹🌹    🌹🌹✨\n"+
                " 🌹🎁👫🌹👫🎁🌹\n"+
                "  🌹🎂💄💏💄🎂🌹\n"+
                "   🌹💋💋  💋💋🌹\n"+
                " ✨ 🌹💎💍💎🌹 ✨\n"+
                "     ✨🌹💝🌹  ✨\n"+
                "       ✨   🌹 ✨\n"+
                "§💛❤ For You ❤💛§\n"+
                "§        💗💝💝💗       §\n"+
                "§🎀Valentine's Day🎀§\n"
            ),
            GreetingCard.create("\n"+
                "🎈🎈🎈🎈🎈\n"+
                "✨my dear✨\n"+
                "🌹🎩🎩🎩🌹\n"+
                "🌹🎩🎩🎩🌹\n"+
                "🎩🎩🎩🎩🎩\n"+
                "🌹😊😊😊🌹\n"+
                "😊♥😊♥😊\n"+
                "💗😊😊😊💗\n"+
                "😊💗💗💗😊\n"+
                "🌹😊😊😊🌹\n"+
                "💎💎happy💎\n"+
                "🎶valentine's\n"+
                "🎁day🎁🎁🎁\n"+
                "🔔🔔🔔🔔🔔\n"
            ),
            GreetingCard.create("\n"+
                "🎶。*   ♥\n"+
                "\"+🎵:..   Happy\n"+
                "。🎶🎵、 Valentine's\n"+
                "       *:🎶+      day❕\n"+
                "      * 、🎵.''           ♥\n"+
                "         。🎶🎵*   👀\n"+
                "🎉         +:..~🎶 👃\n"+
                "🎁🌹🍸     🎶🎷O\n"
            ),
            GreetingCard.create("\n"+
                "☁  🌟💋🌟       🍸\n"+
                "   ✨   ＼🌟│🌟 ／  ✨\n"+
                "❕─🌟My dear🌟─🍓\n"+
                "🎂ー🌟Valentine🌟ー🐚\n"+
                "   ✨   ／🌟│🌟 ＼  ✨\n"+
                "        🌹  🌟🍰🌟  🍏\n"
            ),
            GreetingCard.create("\n"+
                "🌹🎶Happy🎶🌹\n"+
                "/ Valentines day /\n"+
                "💛🎈🎈🎈🎈💛\n"+
                "💛s🎀s ㅡ 🎩 💛\n"+
                "💛s😍s♥ 😍💛\n"+
                "ㅡ👋🌟-🌟👇ㅡ\n"+
                "💛🎉🎉🎉🎉💛\n"+
                "~with my all ♥~\n"
            ),
            GreetingCard.create("\n"+
                "🎁😭😥😭😥😭😥😭\n"+
                "😥💔💔ALONE💔💔😭\n"+
                "😭😡😡   on  😡😡😥\n"+
                "😥    VALENTINE   😭\n"+
                "😭😥😭😥😭😥😭😥\n"+
                "\n"
            ),
            GreetingCard.create("\n"+
                "🌹🌹🌹🌹🌹🌹🌹\n"+
                "✨/)/)          iii\n"+
                "💓\ufffd\ufffd\ufffd\ufffd~🎶[🍓]\n"+
                "c( o*♥[🌟\"\"🌟]\n"+
                "♡You are my only♡\n"+
                "🎁 *VALENTINE* 🎁\n"+
                "🌹🌹🌹🌹🌹🌹🌹\n"
            ),
            GreetingCard.create("\n"+
                "🍸🍸🍸🍸🍸🍸🍸\n"+
                "🍸🌹🌹🍸🌹🌹🍸\n"+
                "🌹🌹🌹🌹🌹🌹🌹\n"+
                "🌹🌹🌹🌹🌹🌹🌹\n"+
                "🌹🌹🌹🌹🌹🌹🌹\n"+
                "🍸🌹🌹🌹🌹🌹🍸\n"+
                "🍸🍸🌹🌹🌹🍸🍸\n"+
                "🍸🍸🍸🌹🍸🍸🍸\n"+
                "*HappyValentineDay*\n"+
                "🍸🎁😊♥☺🎁🍸\n"+
                "🍸🍸🍸🍸🍸🍸🍸\n"
            ),
            GreetingCard.create("\n"+
                "🎀🎀🎀🎀🎀🎀🎀\n"+
                "☀━━━━━━┓\n"+
                "┃ILOVEYOU♥┃\n"+
                "┗━━━┳━━🎁\n"+
                "✨/)/)✨┃~🎶\n"+
                "🍸(*'')Happy🌹\n"+
                "💜Valentines Day 💜\n"+
                "🎀🎀🎀🎀🎀🎀🎀\n"
            ),

            GreetingCard.create("\n"+
                "♥♥♥♥🎁\n"+
                "🌻🍃🍃🍃🌻\n"+
                "🌻🍃🍃🍃🌻\n"+
                "🌻🌻🌻🌻🌻\n"+
                "🌻🍃🍃🍃🌻\n"+
                "🌻🍃🍃🍃🌻Happy\n"+
                "✨✨😃✨✨\n"+
                "🌹🍃🍃🍃🌹\n"+
                "🌹🍃🍃\ufffd\ufffd\ufffd\ufffd🌹\n"+
                "🍃🌹🍃🌹🍃\n"+
                "🍃🌹🍃🌹🍃\n"+
                "🍃🍃🌹🍃🍃\n"+
                "🍃🍃🌹Valentines Day\n"+
                "🍰💗💗💗💗\n"
            ),

            GreetingCard.create("\n"+
                "Happy Valentine's Day…~\n"+
                "(⁀‵⁀,)♥ ♥ ♥\n"+
                "..`⋎´ ♥¸.•°*”˜˜”*°•. ♥\u000b\n"+
                "… ♥¸.•°*”˜˜”*°•. ♥ ♥\n"+
                "…•°*”˜˜”*°•♥\n\n"
            ),

            GreetingCard.create("\n\n"
            ),

            GreetingCard.create("\n"+
                "☀☀☀☀☀☀☀\n"+
                "☀🌹🌹☀🌹🌹☀\n"+
                "🌹☀☀🌹☀☀🌹\n"+
                "🌹MISS ☀ YOU🌹\n"+
                "☀🌹☀☀☀🌹☀\n"+
                "☀☀🌹☀🌹☀☀\n"+
                "☀☀☀🌹☀☀☀\n"+
                "🍀🍀 HAPPY 🍀🍀\n"+
                "VALENTINE'S DAY\n"+
                "🌙🌙🌙🌹🌙🌙🌙\n"+
                "🌙🌙🌹🌙🌹🌙🌙\n"+
                "🌙🌹🌙🌙🌙🌹🌙\n"+
                "🌹LOVE 🌙 YOU🌹\n"+
                "🌹🌙🌙🌹🌙🌙🌹\n"+
                "🌙🌹🌹🌙🌹🌹🌙\n"+
                "🌙🌙🌙🌙🌙🌙🌙\n"
            ),
    };
}
