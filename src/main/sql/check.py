# Checks the word database's data against what the games expect.
# Run: python3 src/main/sql/check.py [database file, by default the one in res/raw]
import os, sqlite3, sys
from collections import Counter
db = sqlite3.connect(sys.argv[1] if len(sys.argv) > 1
	else os.path.join(os.path.dirname(__file__), "../res/raw/wordbrainf_wordletter.mp3"))
q = lambda s: db.execute(s).fetchall()

def spelled(grid, word, cell=None, i=0, used=()):
	# Cells are read row by row as PTimeActivity lays them: cell c is row c//5, column c%5.
	if i == len(word):
		return True
	near = range(25) if cell is None else [c for c in range(25)
		if max(abs(c//5 - cell//5), abs(c%5 - cell%5)) == 1]
	return any(grid[c] == word[i] and c not in used and spelled(grid, word, c, i+1, used + (c,))
		for c in near)

words = {w for (w,) in q("SELECT Word FROM letterword")}
for w, n in q("SELECT Word, Char_Count FROM letterword"):
	assert w == w.upper() and len(w) == n, w
for g, grid, w in q("SELECT Group_id, Char_list, Word FROM timemode"):
	assert len(grid) == 25 and spelled(grid.upper(), w.upper()), (g, w)
assert all(n == 1 for (n,) in q("SELECT COUNT(DISTINCT Char_list) FROM timemode GROUP BY Group_id"))
for n in range(3, 11):
	assert q("SELECT 1 FROM letterword WHERE Char_Count=%d AND Status=0" % n), n
	assert q("SELECT 1 FROM missingword WHERE Word_length=%d" % n), n
for g, n, m, pat, w in q("SELECT Group_id, Word_length, Missing_letter, Word_with_blank, Word FROM missingword"):
	assert len(pat) == len(w) == n and pat.count("_") == m, w
	assert all(p in ("_", c) for p, c in zip(pat, w)), w
assert all(n == 1 for (n,) in q("SELECT COUNT(DISTINCT Word_with_blank) FROM missingword GROUP BY Group_id"))
for a, cap in q("SELECT Answer, Answer_Cap FROM crossword WHERE Level=1"):
	assert 3 <= len(cap) <= 12 and cap == a.upper() and cap.isalpha(), a
for (idiom,) in q("SELECT Idiom FROM anagrams WHERE number=1"):
	have = Counter(idiom.replace(" ", ""))
	made = [w for w in words if not Counter(w) - have]
	assert all(p.isalpha() for p in idiom.split(" ")) and len(made) >= 4, idiom
	print(idiom, "->", " ".join(sorted(made)))
print("ok")
