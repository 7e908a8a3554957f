package mm.kst.keyboard.myanmar.kstkeyboardui.translator;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The Retrofit interface of the Yandex Translate v1.5 call: key, text and the "from-to" language pair.
 */
public interface APIHelper {

    @GET("api/v1.5/tr.json/translate")
    Call<TranslatedText> getTranslation(@Query("key") String key, @Query("text") String text, @Query("lang") String lang);
}
