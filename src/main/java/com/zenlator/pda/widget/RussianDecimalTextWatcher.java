package com.zenlator.pda.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.widget.EditText;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Универсальный TextWatcher для EditText с поддержкой русского и международного форматов десятичных чисел
 * 
 * Особенности:
 * - Ограничение количества знаков после запятой
 * - Поддержка запятой как разделителя для русского формата
 * - Автоматическая нормализация ввода (запятая -> точка для парсирования)
 */
public class RussianDecimalTextWatcher implements TextWatcher {
    
    private EditText editText;
    private int decimalPlaces = 1; // Максимальное количество знаков после запятой/точки
    private boolean isUpdating = false; // Флаг для предотвращения рекурсивных вызовов
    private DecimalFormatSymbols symbols;
    private char decimalSeparator;
    private Locale locale;
    private String allowedDigits;
    
    public RussianDecimalTextWatcher(EditText editText, int decimalPlaces) {
        this.editText = editText;
        this.decimalPlaces = decimalPlaces;
        
        // Определяем локаль в зависимости от языка
        String language = Locale.getDefault().getLanguage();
        // For Russian the locale is pinned to ru_RU, so the separator is a comma whatever the
        // country. Other languages keep the full default locale.
        if ("ru".equals(language)) {
            locale = new Locale("ru", "RU");
        } else {
            locale = Locale.getDefault();
        }
        
        symbols = new DecimalFormatSymbols(locale);
        decimalSeparator = symbols.getDecimalSeparator();
        
        // Определяем разрешенные символы в зависимости от локали
        if ("ru".equals(locale.getLanguage())) {
            // The key listener accepts only these characters, so no minus sign can be typed. A
            // minus can arrive only through setText.
            allowedDigits = "0123456789,"; // Русский: запятая как разделитель
        } else {
            allowedDigits = "0123456789."; // Остальные: точка как разделитель
        }
        
        // Настраиваем EditText для поддержки нужной клавиатуры
        setupEditTextInput();
    }
    
    public RussianDecimalTextWatcher(EditText editText) {
        this(editText, 1);
    }
    
    /**
     * Настраивает EditText для поддержки соответствующего типа ввода
     */
    private void setupEditTextInput() {
        // Устанавливаем фильтр для ввода только разрешенных символов
        editText.setKeyListener(DigitsKeyListener.getInstance(allowedDigits));
    }
    
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Не используется
    }
    
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Не используется
    }
    
    @Override
    public void afterTextChanged(Editable s) {
        // setText below fires this method again, and the flag makes that nested call return at
        // once. Every exit must clear it, or the field stops formatting.
        if (isUpdating) {
            return;
        }
        
        isUpdating = true;
        
        String str = s.toString().trim();
        
        // Any error leaves the text as typed, and isUpdating is still cleared below.
        try {
            // Если строка пустая или только разделитель/минус - не форматируем
            if (str.isEmpty() || str.equals("-") || str.equals(String.valueOf(decimalSeparator))) {
                isUpdating = false;
                return;
            }
            
            // Форматируем ввод согласно локали
            String formatted = formatDecimalInput(str);
            
            if (!str.equals(formatted)) {
                int cursorPosition = editText.getSelectionStart();
                
                editText.setText(formatted);
                
                // Корректируем позицию курсора
                int newPosition = Math.min(cursorPosition, formatted.length());
                // The text may grow (",5" becomes "0,5") or shrink, so the old cursor is clamped
                // to the new length.
                editText.setSelection(newPosition);
            }
            
        } catch (Exception e) {
            // Игнорируем ошибки форматирования во время ввода
        }
        
        isUpdating = false;
    }
    
    /**
     * Форматирует десятичный ввод согласно локали пользователя
     */
    private String formatDecimalInput(String input) {
        if (input.isEmpty()) {
            return input;
        }
        
        // Нормализуем десятичный разделитель для внутренней обработки
        String normalizedInput = normalizeDecimalSeparator(input);
        
        // Проверяем ограничения
        boolean hasMinus = normalizedInput.startsWith("-");
        if (hasMinus) {
            normalizedInput = normalizedInput.substring(1);
        }
        
        // Проверяем наличие десятичного разделителя
        int dotIndex = normalizedInput.indexOf('.');
        // Only the first separator splits the text. With decimalPlaces 1, "12,345" becomes "12,3"
        // and ",5" becomes "0,5".
        String integerPart = normalizedInput;
        String decimalPart = "";
        
        if (dotIndex >= 0) {
            integerPart = normalizedInput.substring(0, dotIndex);
            if (dotIndex < normalizedInput.length() - 1) {
                decimalPart = normalizedInput.substring(dotIndex + 1);
            }
        }
        
        // Ограничиваем целую часть
        if (integerPart.length() > 10) {
            // Digits past the tenth are cut: "12345678901" keeps "1234567890".
            integerPart = integerPart.substring(0, 10);
        }
        
        // Ограничиваем десятичную часть
        if (decimalPart.length() > decimalPlaces) {
            decimalPart = decimalPart.substring(0, decimalPlaces);
        }
        
        // Собираем результат
        StringBuilder result = new StringBuilder();
        if (hasMinus) {
            result.append("-");
        }
        
        if (integerPart.isEmpty()) {
            result.append("0");
        } else {
            result.append(integerPart);
        }
        
        // A separator typed without fraction digits is kept, so "12," survives mid-typing instead
        // of collapsing to "12".
        if (dotIndex >= 0 || !decimalPart.isEmpty()) {
            result.append(decimalSeparator);
            result.append(decimalPart);
        }
        
        return result.toString();
    }
    
    /**
     * Нормализует десятичный разделитель для внутренней обработки
     */
    private String normalizeDecimalSeparator(String input) {
        if ("ru".equals(locale.getLanguage())) {
            // Для русского: заменяем запятую на точку для парсирования
            return input.replace(',', '.');
        }
        return input.replace(decimalSeparator, '.');
    }
    
    /**
     * Получает числовое значение из EditText
     */
    public Double getParsedValue() {
        String text = editText.getText().toString();
        // Empty or unparsable text yields null, never an exception.
        if (text.isEmpty()) {
            return null;
        }
        
        try {
            String normalizedText = normalizeDecimalSeparator(text);
            return Double.parseDouble(normalizedText);
        } catch (NumberFormatException e) {
            return null;
        }
    }
    
    /**
     * Устанавливает числовое значение в EditText с правильным форматированием
     */
    public void setValue(Double value) {
        if (value == null) {
            editText.setText("");
            return;
        }
        
        DecimalFormat formatter = new DecimalFormat();
        formatter.setDecimalFormatSymbols(symbols);
        // Equal minimum and maximum give a fixed digit count: 5 with one place shows "5,0" in
        // Russian. With grouping off, 12345.6 shows "12345,6", which getParsedValue can read back.
        formatter.setMaximumFractionDigits(decimalPlaces);
        formatter.setMinimumFractionDigits(decimalPlaces);
        formatter.setGroupingUsed(false);
        
        String formatted = formatter.format(value);
        editText.setText(formatted);
    }
    
    /**
     * Финальное форматирование при потере фокуса
     */
    public void formatFinal() {
        String text = editText.getText().toString();
        // Partial inputs are left alone. Otherwise "12," parses to 12.0 and is rewritten as
        // "12,0".
        if (text.isEmpty() || text.equals("-") || text.equals(String.valueOf(decimalSeparator))) {
            return;
        }
        
        try {
            Double value = getParsedValue();
            if (value != null) {
                setValue(value);
            }
        } catch (Exception e) {
            // Игнорируем ошибки
        }
    }
}
