#!/usr/bin/env bash
# Compiles every file of src/main/java (out-of-build.txt ignored) and counts the compiler's errors,
# by file. Kotlin compiles first: javac's errors show once Kotlin's are gone.
cd "$(dirname "$0")/.."
mvn -q -Pall compile > target/all-errors.log 2>&1
grep -E "ERROR.*(file://|\.java:\[)" target/all-errors.log | sort -u > target/all-errors.txt
echo "errors: $(wc -l < target/all-errors.txt) (full list in target/all-errors.txt)"
sed -E 's|.*src-in/||; s|[:\[].*||' target/all-errors.txt | sort | uniq -c | sort -rn | head -${1:-30}
