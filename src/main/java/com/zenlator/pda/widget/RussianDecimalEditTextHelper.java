package com.zenlator.pda.widget;

import android.widget.EditText;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.WeakHashMap;

/**
 * Вспомогательный класс для удобной настройки RussianDecimalTextWatcher
 */
public class RussianDecimalEditTextHelper {
    
    // Карта для хранения TextWatcher для каждого EditText
    private static final WeakHashMap<EditText, RussianDecimalTextWatcher> textWatcherMap = new WeakHashMap<>();
    
    /**
     * Настраивает EditText для русского формата с 1 знаком после запятой
     */
    public static void setupRussianDecimalEditText(EditText editText) {
        // Defaults to one digit after the separator.
        setupRussianDecimalEditText(editText, 1);
    }
    
    /**
     * Настраивает EditText для русского формата с заданным количеством знаков после запятой
     */
    public static void setupRussianDecimalEditText(EditText editText, int decimalPlaces) {
        // Удаляем предыдущий TextWatcher если есть
        RussianDecimalTextWatcher oldWatcher = textWatcherMap.get(editText);
        // Without removing the earlier watcher, a second setup call would leave two watchers
        // formatting the same text.
        if (oldWatcher != null) {
            editText.removeTextChangedListener(oldWatcher);
        }
        
        // Создаем новый TextWatcher
        RussianDecimalTextWatcher textWatcher = new RussianDecimalTextWatcher(editText, decimalPlaces);
        editText.addTextChangedListener(textWatcher);
        // The map holds this EditText only weakly, so the entry goes away with the view. A later
        // setup call finds this watcher here and detaches it first.
        textWatcherMap.put(editText, textWatcher);
        
        // Добавляем обработчик для финального форматирования при потере фокуса
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            // A view keeps one focus listener, so this replaces any set before. The watcher is
            // looked up when focus leaves, so after removeTextWatcher nothing is formatted.
            if (!hasFocus) {
                RussianDecimalTextWatcher watcher = textWatcherMap.get(editText);
                if (watcher != null) {
                    watcher.formatFinal();
                }
            }
        });
        
        // Добавляем подсказку для пользователя
        String language = Locale.getDefault().getLanguage();
        // The hint is chosen from the default language at setup time. It does not follow later
        // locale changes.
        if ("ru".equals(language)) {
            editText.setHint("Введите число");
        } else {
            editText.setHint("Enter number");
        }
    }
    
    /**
     * Получает значение из EditText с учетом локали
     */
    public static Double getDecimalValue(EditText editText) {
        // The watcher's own parse is preferred; the code below runs only when none is registered.
        RussianDecimalTextWatcher watcher = textWatcherMap.get(editText);
        if (watcher != null) {
            return watcher.getParsedValue();
        }
        
        // Fallback - простое парсирование
        try {
            String text = editText.getText().toString();
            if (text.isEmpty()) {
                return null;
            }
            
            // Нормализуем десятичный разделитель
            text = text.replace(',', '.');
            // Both "12,5" and "12.5" give 12.5. Empty or unparsable text gives null instead of an
            // exception.
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }
    
    /**
     * Устанавливает значение в EditText с форматированием
     */
    public static void setDecimalValue(EditText editText, Double value) {
        RussianDecimalTextWatcher watcher = textWatcherMap.get(editText);
        if (watcher != null) {
            watcher.setValue(value);
        } else {
            if (value == null) {
                editText.setText("");
            } else {
                // Простое форматирование без Russian логики
                Locale locale = Locale.getDefault();
                DecimalFormatSymbols symbols = new DecimalFormatSymbols(locale);
                // Always exactly one fraction digit and no forced integer digit: 12.34 gives
                // "12.3", 5 gives "5.0" and 0.5 gives ".5". The separator follows the default
                // locale.
                DecimalFormat formatter = new DecimalFormat("#.0", symbols);
                editText.setText(formatter.format(value));
            }
        }
    }
    
    /**
     * Удаляет TextWatcher из EditText
     */
    public static void removeTextWatcher(EditText editText) {
        RussianDecimalTextWatcher watcher = textWatcherMap.get(editText);
        if (watcher != null) {
            // Dropping the map entry turns the focus listener into a no-op, but the listener stays
            // attached.
            editText.removeTextChangedListener(watcher);
            textWatcherMap.remove(editText);
        }
    }
}
